package com.ixravel.cart.views;

import android.content.Intent;

import com.ixravel.base.BaseActivity;
import com.ixravel.payment.views.PaymentActivity;

import im.l_2;

import jm.n_2;

import org.jetbrains.annotations.NotNull;

import wl.x_2;

import app.AppHelper;

/**
 * Opens PaymentActivity from the cart. Any open dialogs are dismissed first.
 */
public final class PaymentNavigation extends n_2 implements l_2 {
    public final CartFragment fragment;

    public PaymentNavigation(CartFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((BaseActivity) it);
        return x_2.a;
    }

    public final void invoke(@NotNull BaseActivity activity) {
        jm.l_2.k(activity, "it");
        activity.dismissDialogs();
        Intent intent = new Intent(activity, PaymentActivity.class);
        // Schedule extras are added only when the order is not for today. The receiver then sees
        // isScheduled absent rather than false.
        if (!fragment.useTodayAsDefault) {
            intent.putExtra("isScheduled", true);
            intent.putExtra("goodSelectedDate", AppHelper.formatTime(fragment.scheduledDateTime));
            intent.putExtra("goodDaySelected", fragment.scheduleDate);
        }

        // The extra is named totalPrice, but it carries the fragment's serviceCharge field.
        intent.putExtra("totalPrice", fragment.serviceCharge);
        activity.startActivity(intent);
    }
}
