/*
 * The target's type depends on kind. For kind 2 it must be a CartFragment, and index is the
 * position picked in its promo list.
 */
package runnables;

import com.ixravel.cart.views.CartFragment;

/**
 * A deferred step picked by kind. Kind 2: the cart applies the campaign chosen in its promo picker.
 */
public final class CouponSelectRunnable implements Runnable {
    public final Object target;
    public final int index;
    public final int kind;

    public CouponSelectRunnable(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        switch (kind) {
            case 2:
                ((CartFragment) target).cartPresenter.applyCampaign(index);
                return;
        }
    }
}
