/*
 * Fills the newer modifier holder's view fields from an inflated row; ButterKnife.bind creates it
 * by name from the holder's constructor. Each line looks up a required view by id beneath the
 * given root and casts it to the field's type. A missing id, or a view of another class, throws at
 * bind time, with the quoted field name in the message.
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

public class ModifierItemViewHolderNew_ViewBinding implements Unbinder {
    /**
     * The view must be the root of the row layout, because every lookup searches beneath it.
     */
    public ModifierItemViewHolderNew_ViewBinding(ModifierItemViewHolderNew holder, View view) {
        // The quoted description is used in the exception text when the lookup or the cast fails.
        holder.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        holder.check = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.check, "field 'check'"), com.foodbasics.hamburgini.R.id.check, "field 'check'", ImageView.class);
        holder.checkLayout = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.check_layout, "field 'checkLayout'"), com.foodbasics.hamburgini.R.id.check_layout, "field 'checkLayout'", FrameLayout.class);
        holder.image = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        holder.modifierNameAndPrice = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'"), com.foodbasics.hamburgini.R.id.modifierNameAndPrice, "field 'modifierNameAndPrice'", TextView.class);
        holder.quantity = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'"), com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'", TextView.class);
        holder.quantityContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantity_container, "field 'quantityContainer'"), com.foodbasics.hamburgini.R.id.quantity_container, "field 'quantityContainer'", ConstraintLayout.class);
        // quantityDown and quantityUp keep their layout names here, while the older holder's
        // binder maps the same ids to fields named minus and plus.
        holder.quantityDown = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantityDown, "field 'quantityDown'"), com.foodbasics.hamburgini.R.id.quantityDown, "field 'quantityDown'", ImageButton.class);
        holder.quantityUp = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.quantityUp, "field 'quantityUp'"), com.foodbasics.hamburgini.R.id.quantityUp, "field 'quantityUp'", ImageButton.class);
        // Binding order does not matter, since each field is set independently from the same root
        // view.
        holder.clickableLayout = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.clickable_layout, "field 'clickableLayout'"), com.foodbasics.hamburgini.R.id.clickable_layout, "field 'clickableLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
