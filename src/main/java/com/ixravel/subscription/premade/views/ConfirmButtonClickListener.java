/*
 * Routes a debounced tap on the confirm button to PreMadeStep1Activity.confirmButton, which stores
 * the panel's choice on one meal item.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmButtonClickListener extends DebouncingOnClickListener {
    public final PreMadeStep1Activity activity;

    public ConfirmButtonClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override public final void doClick(View v) {
        activity.confirmButton();
    }
}
