/*
 * Fills the five @BindView fields of a CartDialogFragment from its inflated view. ButterKnife.bind
 * finds this class by its name and calls the constructor.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

import org.koin.android.R;

public class CartDialogFragment_ViewBinding implements Unbinder {
    public CartDialogFragment_ViewBinding(CartDialogFragment target, View source) {
        // findRequiredView throws if the id is absent from source, and uses the quoted field text
        // in its message. castView throws if the view found is not of the given class. A layout
        // missing any of these views therefore fails at bind time, not later in setupViews.
        target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
        target.menuItemsContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.menu_items_container, "field 'menuItemsContainer'"), com.foodbasics.hamburgini.R.id.menu_items_container, "field 'menuItemsContainer'", LinearLayout.class);
        target.no = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.no, "field 'no'"), com.foodbasics.hamburgini.R.id.no, "field 'no'", MaterialButton.class);
        target.yes = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.yes, "field 'yes'"), com.foodbasics.hamburgini.R.id.yes, "field 'yes'", MaterialButton.class);
        target.mainLayout = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.main_layout, "field 'mainLayout'"), com.foodbasics.hamburgini.R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
