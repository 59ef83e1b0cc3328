/*
 * ButterKnife binding that fills the five view fields of an IngredientViewHolder from its row
 * view. Each lookup throws if its id is missing or its view has another type. unbind does nothing,
 * so the holder keeps its view references afterwards.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class IngredientViewHolder_ViewBinding implements Unbinder {
    public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
        // findRequiredView throws IllegalStateException naming the field when source has no view
        // with that id; castView then checks the view's class.
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.check = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.check, "field 'check'"), com.foodbasics.hamburgini.R.id.check, "field 'check'", CheckBox.class);
        target.image = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.price, "field 'price'"), com.foodbasics.hamburgini.R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
