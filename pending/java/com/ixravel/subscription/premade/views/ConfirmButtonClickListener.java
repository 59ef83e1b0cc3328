package com.ixravel.subscription.premade.views;

import binding.DebouncedClickListener;

/**
 * Passes a debounced click on to confirmButton(), so a double tap cannot confirm twice.
 */
public final class ConfirmButtonClickListener extends DebouncedClickListener {
    public final PreMadeStep1Activity activity;

    public ConfirmButtonClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override public final void onClick() {
        activity.confirmButton();
    }
}
