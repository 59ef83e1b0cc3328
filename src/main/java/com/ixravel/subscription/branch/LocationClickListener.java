package com.ixravel.subscription.branch;

import e3.b_2;

/**
 * Forwards click events to PickupBranchActivity.location().
 */
public final class LocationClickListener extends b_2  {
    private final PickupBranchActivity activity;

    public LocationClickListener(PickupBranchActivity desverb) {
        super();
        activity = desverb;
    }

    @Override
    public final void a()  {
        activity.location();
    }
}
