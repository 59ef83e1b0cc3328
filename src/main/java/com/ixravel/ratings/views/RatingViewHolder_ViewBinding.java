/*
 * Wires the row holder's name and value fields to the views with matching ids in the item layout,
 * looking each one up as required and casting it to the field's declared type, TextView or
 * RatingBar.
 */
package com.ixravel.ratings.views;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class RatingViewHolder_ViewBinding implements Unbinder {
    public RatingViewHolder_ViewBinding(RatingViewHolder target, View source) {
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.value = Utils.castView(Utils.findRequiredView(source, R.id.value, "field 'value'"), R.id.value, "field 'value'", RatingBar.class);
    }

    @Override
    public void unbind() {
    }
}
