/*
 * ButterKnife binding for OrderMenuItemViewHolder: ButterKnife.bind finds this class by name, and
 * its constructor looks up each required view in the item view and casts it into the matching
 * field. A missing id or a wrong view type makes findRequiredView or castView throw, naming the
 * field.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {

    public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.modifier_items, "field 'modifierItems'"), R.id.modifier_items, "field 'modifierItems'", TextView.class);
        target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
