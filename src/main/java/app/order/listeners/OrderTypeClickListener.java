package app.order.listeners;

import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;

/**
 * Click handler shared by two buttons; kind 0 forwards to the pickup button, any other value
 * switches to the non-elvetro layout.
 */
public final class OrderTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderTypeFragment fragment;

    public OrderTypeClickListener(OrderTypeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                // Reuses the pickup button's own click handling rather than duplicating it.
                owner.binding.pickupButton.performClick();
                break;
            }
            default: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                androidx.activity.result.d_2.h("pickup_from_caps", owner.binding.pickupFromCaps);
                // Shows the non-elvetro layout and hides the elvetro container, so only one of
                // the two is visible.
                owner.binding.nonElvetroLayout.setVisibility(View.VISIBLE);
                owner.binding.elvetroContainer.setVisibility(View.GONE);
            }
        }
    }
}
