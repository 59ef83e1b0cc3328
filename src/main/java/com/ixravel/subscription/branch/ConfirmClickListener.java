/*
 * Forwards a debounced tap to PickupBranchActivity.confirm(), which returns the chosen branch to
 * the caller; the view binding attaches it to the confirm button.
 */
package com.ixravel.subscription.branch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {
    private final PickupBranchActivity activity;

    public ConfirmClickListener(PickupBranchActivity desverb) {
        super();
        activity = desverb;
    }

    @Override
    public final void doClick(View v)  {
        activity.confirm();
    }
}
