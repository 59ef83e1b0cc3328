package com.ixravel.subscription.premade.views;

import binding.DebouncedClickListener;

/**
 * Passes a debounced click on to addAddressFrom(), so one tap opens only one address screen.
 */
public final class AddAddressClickListener extends DebouncedClickListener {
    public final PreMadeStep1Activity activity;

    public AddAddressClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override public final void onClick() {
        activity.addAddressFrom();
    }
}
