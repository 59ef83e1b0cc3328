/*
 * Click listener that forwards a debounced tap to PickupBranchActivity.back(), which closes the
 * screen; the view binding attaches it to left_layout.
 */
package com.ixravel.subscription.branch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    private final PickupBranchActivity activity;

    public BackClickListener(PickupBranchActivity desverb) {
        super();
        activity = desverb;
    }

    @Override
    public final void doClick(View v)  {
        activity.back();
    }
}
