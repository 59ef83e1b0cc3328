package app.order.listeners;

import android.view.View;

import com.ixravel.order.views.OrderTypeFragment;

/**
 * Elvetro click handler; kind 0 starts location updates, any other value leaves elvetro mode.
 */
public final class OrderTypeElvetroClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderTypeFragment fragment;

    public OrderTypeElvetroClickListener(OrderTypeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                owner.requestLocationUpdates();
                break;
            }
            default: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                androidx.activity.result.d_2.h("pickup_from_caps", owner.binding.pickupFromCaps);
                // Hides both elvetro views before showing the non-elvetro layout, then reloads
                // addresses for the new mode.
                owner.binding.elvetroContainer.setVisibility(View.GONE);
                owner.binding.elvetroLayout.setVisibility(View.GONE);
                owner.binding.nonElvetroLayout.setVisibility(View.VISIBLE);
                owner.orderPresenter.refreshAddresses();
            }
        }
    }
}
