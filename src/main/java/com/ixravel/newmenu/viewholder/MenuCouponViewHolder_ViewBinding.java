/*
 * Binds the coupon row's three views into MenuCouponViewHolder's public fields by looking each one
 * up in the source view; unbind does nothing.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import company.tap.gosellapi.R;

public class MenuCouponViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder target, View source) {
        // Each lookup throws if the id is absent or the view has another type. container's id
        // comes from the gosellapi R and the two texts from the app's R.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.name = Utils.findRequiredViewAsType(source, com.foodbasics.hamburgini.R.id.digital_name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, com.foodbasics.hamburgini.R.id.digital_desc, "field 'desc'", TextView.class);
    }
}
