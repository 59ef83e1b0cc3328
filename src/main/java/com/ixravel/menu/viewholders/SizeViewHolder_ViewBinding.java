/*
 * Assigns the size holder's four view fields from its row view when ButterKnife binds the holder.
 * Each required lookup by id throws, naming the field, if the view is missing or is not of the
 * expected class.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class SizeViewHolder_ViewBinding implements Unbinder {
    public SizeViewHolder_ViewBinding(SizeViewHolder holder, View view) {
        holder.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        // The check id is cast to CheckBox, matching the size holder's field and the toggle calls
        // made on it.
        holder.check = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.check, "field 'check'"), com.foodbasics.hamburgini.R.id.check, "field 'check'", CheckBox.class);
        holder.name = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", TextView.class);
        holder.price = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.price, "field 'price'"), com.foodbasics.hamburgini.R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
