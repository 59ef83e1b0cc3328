package com.ixravel.subscription.premade.views;

import binding.DebouncedClickListener;

/**
 * Passes a debounced click on to cancelButton(), so rapid repeat taps are filtered out.
 */
public final class CancelButtonClickListener extends DebouncedClickListener {
    public final PreMadeStep1Activity activity;

    public CancelButtonClickListener(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    @Override public final void onClick() {
        activity.cancelButton();
    }
}
