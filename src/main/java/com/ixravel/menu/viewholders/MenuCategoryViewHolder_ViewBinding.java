/*
 * ButterKnife binding that fills the five view fields of a MenuCategoryViewHolder from its row
 * view. unbind is empty, so the holder keeps those references afterwards.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
    public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
        // Each lookup throws IllegalStateException naming the field if the id is absent from
        // source, or, through castView, if the view is of another class.
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        target.shimmer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.shimmer, "field 'shimmer'"), com.foodbasics.hamburgini.R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        target.name = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", TextView.class);
        // No cast is needed, because the indicator field is declared as a plain View.
        target.indicator = Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind() {
    }
}
