/*
 * Forwards a debounced tap on the add-address control to PreMadeStep1Activity.addAddressFrom,
 * which opens the address screen with request code 102.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddAddressClickListener extends DebouncingOnClickListener {
    public final PreMadeStep1Activity activity;

    public AddAddressClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override public final void doClick(View v) {
        activity.addAddressFrom();
    }
}
