/*
 * Connects PickupBranchActivity's annotated fields and click methods to the views of its layout;
 * ButterKnife.bind constructs this class with the activity and its root view. Each field is found
 * by id and cast to its declared type, and findRequiredView and castView throw, quoting the given
 * description, when a view is missing or has the wrong type. The confirm, location and left_layout
 * views get debounced listeners that call confirm(), location() and back().
 */
package com.ixravel.subscription.branch;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import butterknife.internal.Utils;

public class PickupBranchActivity_ViewBinding implements Unbinder {

    public PickupBranchActivity_ViewBinding(PickupBranchActivity target, View view) {

        target.slidingPanel = Utils.castView(Utils.findRequiredView(view, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        View l;
        // The same view is cast into target.confirm and given ConfirmClickListener, so the field
        // and the click handler share one instance.
        View confirmView = (l = Utils.findRequiredView(view, R.id.confirm, "field 'confirm' and method 'confirm'"));target.confirm = Utils.castView(l, R.id.confirm, "field 'confirm'", MaterialButton.class);confirmView.setOnClickListener(new ConfirmClickListener(target));
        target.leftLabel = Utils.castView(Utils.findRequiredView(view, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class
                );target.title = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", AppCompatTextView.class);target.orderTypeLabel = Utils.castView(Utils.findRequiredView(view, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
        target.orderTypeLocation = Utils.castView(Utils.findRequiredView(view, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
        // left_layout is not stored in any field; it is looked up only to receive
        // BackClickListener.
        View locationView = (l = Utils.findRequiredView(view, R.id.location, "field 'location' and method 'location'"));target.location = Utils.castView(l, R.id.location, "field 'location'", FloatingActionButton.class);locationView.setOnClickListener(new LocationClickListener(target));target.storesList = Utils.castView(Utils.findRequiredView(view, R.id.stores_list, "field 'storesList'"), R.id.stores_list, "field 'storesList'", RecyclerView.class);Utils.findRequiredView(view, R.id.left_layout, "method 'back'").setOnClickListener(new BackClickListener(target));
    }
    public void unbind() {


    }
}
