/*
 * Forwards a debounced tap to PickupBranchActivity.location(), which starts a location settings
 * check; the view binding attaches it to the floating location button.
 */
package com.ixravel.subscription.branch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LocationClickListener extends DebouncingOnClickListener {
    private final PickupBranchActivity activity;

    public LocationClickListener(PickupBranchActivity desverb) {
        super();
        activity = desverb;
    }

    @Override
    public final void doClick(View v)  {
        activity.location();
    }
}
