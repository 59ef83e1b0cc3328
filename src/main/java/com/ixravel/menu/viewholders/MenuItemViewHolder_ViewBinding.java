/*
 * Connects a MenuItemViewHolder to its layout by finding each of its eight views inside the source
 * view. Each view is cast to its field's type and stored in the holder's public field. After
 * construction, container, image, shimmer, price, name, calories, add and favorite all refer to
 * views inside source.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.components.AmountTextView;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Every field uses ButterKnife's findRequiredView and then castView. A missing id or a view of
     * another type makes this constructor throw instead of leaving a field null, and the quoted
     * field name identifies the culprit in the error message.
     */
    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        target.shimmer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.shimmer, "field 'shimmer'"), com.foodbasics.hamburgini.R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
        target.price = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.price, "field 'price'"), com.foodbasics.hamburgini.R.id.price, "field 'price'", AmountTextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", TextView.class);
        target.calories = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.calories, "field 'calories'"), com.foodbasics.hamburgini.R.id.calories, "field 'calories'", TextView.class);
        target.add = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.add, "field 'add'"), org.koin.android.R.id.add, "field 'add'", TextView.class);
        target.favorite = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.favorite, "field 'favorite'"), com.foodbasics.hamburgini.R.id.favorite, "field 'favorite'", ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
