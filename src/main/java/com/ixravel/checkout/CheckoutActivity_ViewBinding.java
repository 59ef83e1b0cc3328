/*
 * Assigns each bound view field of CheckoutActivity from the inflated layout; ButterKnife.bind
 * locates this binding class for that activity. Each lookup uses findRequiredView, which fails
 * with the quoted field description when an id is absent, and castView, which fails when the found
 * view is not the expected type.
 */
package com.ixravel.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CheckoutActivity_ViewBinding implements Unbinder {
    /**
     * The view parameter is the root to search; the activity's field named view is a different
     * object, the button assigned on the last line.
     */
    public CheckoutActivity_ViewBinding(CheckoutActivity checkoutActivity, View view) {

        // Ids come from several R classes, yet each must still match a view inside this layout for
        // binding to succeed.
        checkoutActivity.container = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
        checkoutActivity.back = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", ImageButton.class);
        checkoutActivity.title = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        checkoutActivity.message = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.message, "field 'message'"), org.koin.android.R.id.message, "field 'message'", TextView.class);
        checkoutActivity.thankYou = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.thank_you, "field 'thankYou'"), com.foodbasics.hamburgini.R.id.thank_you, "field 'thankYou'", TextView.class);
        checkoutActivity.cancel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.cancel, "field 'cancel'"), com.foodbasics.hamburgini.R.id.cancel, "field 'cancel'", TextView.class);
        checkoutActivity.thankYouContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.thank_you_container, "field 'thankYouContainer'"), com.foodbasics.hamburgini.R.id.thank_you_container, "field 'thankYouContainer'", LinearLayout.class);
        checkoutActivity.view = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.view, "field 'view'"), com.foodbasics.hamburgini.R.id.view, "field 'view'", Button.class);
    }

    /**
     * CheckoutActivity discards the Unbinder returned by ButterKnife.bind, so it never calls this.
     */
    @Override
    public void unbind() {
    }
}
