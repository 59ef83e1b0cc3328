/*
 * Binds the view with id proper_label into the fragment's properLabel field, failing if that view
 * is missing. unbind does nothing, so the field keeps its reference.
 */
package com.ixravel.cart.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class CartSchedFragment_ViewBinding implements Unbinder {
    public CartSchedFragment_ViewBinding(CartSchedFragment cartSchedFragment, View view) {
        cartSchedFragment.properLabel = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
