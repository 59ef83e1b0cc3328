/*
 * Kotlin one-argument lambda that moves from the given BaseActivity to PaymentActivity, first
 * dismissing that activity's dialogs. The CartFragment's fields are read when invoke runs, not
 * when the lambda is built.
 */
package com.ixravel.cart.views;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.ixravel.base.BaseActivity;
import com.ixravel.payment.views.PaymentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import app.AppHelper;

public final class PaymentNavigation extends Lambda implements Function1 {
    public final CartFragment fragment;

    public PaymentNavigation(CartFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((BaseActivity) it);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "it");
        activity.dismissDialogs();
        Intent intent = new Intent(activity, PaymentActivity.class);
        // Schedule extras are added only when useTodayAsDefault is false. They are isScheduled set
        // to true, goodSelectedDate as scheduledDateTime formatted by AppHelper.formatTime, and
        // goodDaySelected as scheduleDate.
        if (!fragment.useTodayAsDefault) {
            intent.putExtra("isScheduled", true);
            intent.putExtra("goodSelectedDate", AppHelper.formatTime(fragment.scheduledDateTime));
            intent.putExtra("goodDaySelected", fragment.scheduleDate);
        }

        // Put in both cases, under the key totalPrice, with the value taken from the fragment's
        // serviceCharge.
        intent.putExtra("totalPrice", fragment.serviceCharge);
        activity.startActivity(intent);
    }
}
