/*
 * Fills the older modifier item holder's view fields from its row view when ButterKnife.bind is
 * called with that holder. Each assignment finds a required view by id beneath the given root and
 * casts it to the field type. A missing view or a mismatched class throws at that point, naming
 * the field in the message. The ids match the newer holder's binder, but the quantity buttons go
 * to differently named fields.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class ModifierItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The class literal in each line must stay in step with the matching field's type in
     * ModifierItemViewHolder, or the cast fails.
     */
    public ModifierItemViewHolder_ViewBinding(ModifierItemViewHolder holder, View view) {
        holder.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        // Here check is typed ImageView, while the size holder binds its check id as a CheckBox;
        // each binder works against the layout its own holder inflates.
        holder.check = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.check, "field 'check'"), com.foodbasics.hamburgini.R.id.check, "field 'check'", ImageView.class);
        holder.checkLayout = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.check_layout, "field 'checkLayout'"), com.foodbasics.hamburgini.R.id.check_layout, "field 'checkLayout'", FrameLayout.class);
        holder.image = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        holder.modifierNameAndPrice = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), com.foodbasics.hamburgini.R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        holder.quantity = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'"), com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'", TextView.class);
        holder.quantityContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantity_container, "field 'quantityContainer'"), com.foodbasics.hamburgini.R.id.quantity_container, "field 'quantityContainer'", ConstraintLayout.class);
        // The layout's quantityDown button becomes the field minus, and quantityUp becomes plus.
        holder.minus = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantityDown, "field 'minus'"), com.foodbasics.hamburgini.R.id.quantityDown, "field 'minus'", ImageButton.class);
        holder.plus = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantityUp, "field 'plus'"), com.foodbasics.hamburgini.R.id.quantityUp, "field 'plus'", ImageButton.class);
        holder.clickableLayout = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.clickable_layout, "field 'clickableLayout'"), com.foodbasics.hamburgini.R.id.clickable_layout, "field 'clickableLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
