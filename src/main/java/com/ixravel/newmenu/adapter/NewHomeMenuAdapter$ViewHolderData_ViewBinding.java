/*
 * ButterKnife view binding for NewHomeMenuAdapter.ViewHolderData, which ButterKnife.bind finds by
 * this class name; it fills the holder's four view fields from the tab_category item view.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;

public class NewHomeMenuAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public NewHomeMenuAdapter$ViewHolderData_ViewBinding(NewHomeMenuAdapter.ViewHolderData viewHolderData, View view) {
        // findRequiredView throws if the id is absent and castView throws if the view has another
        // type, so a layout change that drops or retypes one of these views fails here at bind
        // time instead of leaving a null field.
        viewHolderData.mainItem = Utils.castView(Utils.findRequiredView(view, R.id.category_image_card, "field 'mainItem'"), R.id.category_image_card, "field 'mainItem'", CardView.class);
        viewHolderData.loader = Utils.castView(Utils.findRequiredView(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        viewHolderData.itemImage = Utils.castView(Utils.findRequiredView(view, R.id.tab_image, "field 'itemImage'"), R.id.tab_image, "field 'itemImage'", ImageView.class);
        viewHolderData.itemName = Utils.castView(Utils.findRequiredView(view, R.id.tab_title, "field 'itemName'"), R.id.tab_title, "field 'itemName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
