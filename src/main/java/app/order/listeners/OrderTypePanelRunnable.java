/*
 * Sets the fragment's sliding panel state when run: kind 0 hides the panel and every other kind
 * collapses it. The fragment's binding must be set when run() executes, since the panel is reached
 * through it.
 */
package app.order.listeners;

import com.ixravel.order.views.OrderTypeFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class OrderTypePanelRunnable implements Runnable {
    public final int kind;
    public final OrderTypeFragment fragment;

    public OrderTypePanelRunnable(OrderTypeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                owner.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                break;
            }
            default: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                owner.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }
}
