/*
 * Defines the view side of the order history screen. It covers loading and refresh states, sort
 * toggling, binding order rows, timeline steps and menu items into their view holders, and the
 * item counts and view types a list adapter needs. It also exposes the shown order's menu items,
 * whether it can be cancelled, its loyalty point transactions, messages and closing the screen.
 * selectOrder is the only method with a body, and it forwards to updateOrderItem.
 */
package app.orders;

import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import base.BaseView;

import java.util.List;

public interface OrderHistoryView extends BaseView {

    void showLoading();

    void fetchOrders();

    void toggleSortOrder();

    void hideLoading();

    void onRefresh();

    void showOrderHistory(OrderHistory orderHistory);

    void showNoOrders();

    void bindTimeLine(int position, int size, TimeLineViewHolder holder, boolean isProgressBarEnabled);

    void bindOrder(int position, OrderViewHolder holder);

    void updateOrderItem(String id, int position, boolean success, boolean cancel);

    /** Loads the order with this id (an order row's tap, the first commit's other form). */
    default void selectOrder(String id) {
        // Passes -1 as the position and false for both success and cancel, so every implementer of
        // updateOrderItem must accept that position.
        updateOrderItem(id, -1, false, false);
    }

    void bindMenuItem(int position, OrderMenuItemViewHolder holder);

    int getItemViewType(int viewType);

    int getItemCount();

    int getOrderCount();

    List<MenuItem> getMenuItems();

    boolean isCancellable();

    void cancel();

    LoyaltyPointsTransaction getPointsTransaction();

    LoyaltyPointsTransaction getLastPointsTransaction();

    void showMessage(String message);

    void finishScreen();
}
