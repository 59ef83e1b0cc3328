/*
 * Binds each view field of UpsellViewHolder to its view inside a single row. Every line resolves
 * the id with findRequiredView, which throws when the row has no such view. It then calls
 * castView, which throws when the view is of another class. The quoted text names the field in
 * those errors.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import company.tap.gosellapi.R;

public class UpsellViewHolder_ViewBinding implements Unbinder {

    public UpsellViewHolder_ViewBinding(UpsellViewHolder target, View source) {
        // The container id comes from the imported R class, while the other ids name their R class
        // in full. Whichever R class is used, each id must match an id present in the row layout.
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
        target.mainInner = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.inner_main, "field 'mainInner'"), com.foodbasics.hamburgini.R.id.inner_main, "field 'mainInner'", ConstraintLayout.class);
        target.plus = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.plus, "field 'plus'"), com.foodbasics.hamburgini.R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.minus, "field 'minus'"), com.foodbasics.hamburgini.R.id.minus, "field 'minus'", FrameLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'"), com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'", TextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", TextView.class);
        // price binds to total_price, the same id name the activity uses for its total. The lookup
        // only searches this row's own view tree, so the two do not collide.
        target.price = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.total_price, "field 'price'"), com.foodbasics.hamburgini.R.id.total_price, "field 'price'", TextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.old_price, "field 'oldPrice'"), com.foodbasics.hamburgini.R.id.old_price, "field 'oldPrice'", TextView.class);
        target.discountIndicator = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.discount_indicator, "field 'discountIndicator'"), com.foodbasics.hamburgini.R.id.discount_indicator, "field 'discountIndicator'", ImageView.class);
        target.quantityLayout = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.quantity_layout, "field 'quantityLayout'"), com.foodbasics.hamburgini.R.id.quantity_layout, "field 'quantityLayout'", FrameLayout.class);
    }

    /**
     * Does nothing; the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
