package com.ixravel.subscription.branch;

import e3.b_2;

/**
 * Forwards click events to PickupBranchActivity.confirm().
 */
public final class ConfirmClickListener extends b_2  {
    private final PickupBranchActivity activity;

    public ConfirmClickListener(PickupBranchActivity desverb) {
        super();
        activity = desverb;
    }

    @Override
    public final void a()  {
        activity.confirm();
    }
}
