/*
 * Sets the seven view fields of FilterOptionsDialogFragment from its inflated layout by id, with
 * each lookup checking the view exists and has the declared class; unbind releases nothing.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class FilterOptionsDialogFragment_ViewBinding implements Unbinder {

    public FilterOptionsDialogFragment_ViewBinding(FilterOptionsDialogFragment dialogFragment, View view) {

        // The bare R here is the one imported from another package, so the container uses that
        // package's id, while every other field names its R class in full.
        dialogFragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        // Any id missing from the dialog layout, or bound to a view of another class, makes this
        // constructor throw with the quoted field name.
        dialogFragment.card = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.category_image_card, "field 'card'"), com.foodbasics.hamburgini.R.id.category_image_card, "field 'card'", CardView.class);
        dialogFragment.apply = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.apply, "field 'apply'"), com.foodbasics.hamburgini.R.id.apply, "field 'apply'", AppCompatTextView.class);
        dialogFragment.filtersList = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.list_filters, "field 'filtersList'"), com.foodbasics.hamburgini.R.id.list_filters, "field 'filtersList'", RecyclerView.class);
        dialogFragment.showFollowing = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.show_following, "field 'showFollowing'"), com.foodbasics.hamburgini.R.id.show_following, "field 'showFollowing'", AppCompatTextView.class);
        dialogFragment.listLayout = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.list_layout, "field 'listLayout'"), com.foodbasics.hamburgini.R.id.list_layout, "field 'listLayout'", CardView.class);
        dialogFragment.polygon = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.polygon, "field 'polygon'"), com.foodbasics.hamburgini.R.id.polygon, "field 'polygon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
