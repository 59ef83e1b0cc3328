package com.ixravel.subscription.branch;

import e3.b_2;

/**
 * Forwards click events to PickupBranchActivity.back().
 */
public final class BackClickListener extends b_2  {
    private final PickupBranchActivity activity;

    public BackClickListener(PickupBranchActivity desverb) {
        super();
        activity = desverb;
    }

    @Override
    public final void a()  {
        activity.back();
    }
}
