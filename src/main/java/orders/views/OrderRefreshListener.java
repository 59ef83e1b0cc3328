/*
 * Serves the order tracking screen as both its swipe-to-refresh handler and the map fragment's
 * touch listener. Map touches make the enclosing scroll view stop intercepting events so gestures
 * stay on the map; a refresh hides the scroll view and asks the orders presenter to reload the
 * current order.
 */
package orders.views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

import app.orders.OrderHistoryView;

import app.bindings.OrderTrackingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OrderSupportMapFragment.MapTouchListener {
    public final OrderFragment fragment;

    public OrderRefreshListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void blockParentTouch() {
        OrderFragment orderFragment = this.fragment;
        int n = OrderFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        OrderTrackingBinding orderTrackingBinding = orderFragment.binding;
        if (orderTrackingBinding != null) {
            // The disallow request lasts only for the current gesture, so each new touch stream on
            // the map must ask again.
            orderTrackingBinding.scrollView.requestDisallowInterceptTouchEvent(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onRefresh() {
        OrderFragment orderFragment = this.fragment;
        int n = OrderFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        OrderTrackingBinding orderTrackingBinding = orderFragment.binding;
        if (orderTrackingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 8 is View.GONE; nothing in this listener makes the scroll view visible again.
        orderTrackingBinding.scrollView.setVisibility(8);
        OrderHistoryView ordersPresenter = orderFragment.ordersPresenter;
        if (ordersPresenter != null) {
            // Reloads by the fragment's orderId; a missing presenter throws only after the scroll
            // view is already hidden.
            ordersPresenter.updateOrderItem(orderFragment.orderId, -1, false, false);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ordersPresenter");
        throw null;
    }
}
