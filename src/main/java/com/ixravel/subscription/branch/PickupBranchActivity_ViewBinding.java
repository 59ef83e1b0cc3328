package com.ixravel.subscription.branch;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import e3.c_2;

/**
 * Finds the views by id, casts them and assigns them to the activity's fields. It also connects
 * click handling for confirm, location and left_layout.
 */
public class PickupBranchActivity_ViewBinding implements Unbinder {

    public PickupBranchActivity_ViewBinding(PickupBranchActivity target, View view) {

        target.slidingPanel = c_2.a(c_2.b(view, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        View l;
        View confirmView = (l = c_2.b(view, R.id.confirm, "field 'confirm' and method 'confirm'"));target.confirm = c_2.a(l, R.id.confirm, "field 'confirm'", MaterialButton.class);confirmView.setOnClickListener(new ConfirmClickListener(target));
        target.leftLabel = c_2.a(c_2.b(view, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class
                );target.title = c_2.a(c_2.b(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", AppCompatTextView.class);target.orderTypeLabel = c_2.a(c_2.b(view, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
        target.orderTypeLocation = c_2.a(c_2.b(view, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
        View locationView = (l = c_2.b(view, R.id.location, "field 'location' and method 'location'"));target.location = c_2.a(l, R.id.location, "field 'location'", FloatingActionButton.class);locationView.setOnClickListener(new LocationClickListener(target));target.storesList = c_2.a(c_2.b(view, R.id.stores_list, "field 'storesList'"), R.id.stores_list, "field 'storesList'", RecyclerView.class);c_2.b(view, R.id.left_layout, "method 'back'").setOnClickListener(new BackClickListener(target));
    }
    /**
     * Does nothing, so the bound views and listeners stay attached to the activity.
     */
    public void unbind() {


    }
}
