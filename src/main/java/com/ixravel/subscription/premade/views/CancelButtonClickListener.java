/*
 * Routes a debounced tap on the cancel button to PreMadeStep1Activity.cancelButton, which clears
 * the meal selection and hides the bottom panel.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelButtonClickListener extends DebouncingOnClickListener {
    public final PreMadeStep1Activity activity;

    public CancelButtonClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override public final void doClick(View v) {
        activity.cancelButton();
    }
}
