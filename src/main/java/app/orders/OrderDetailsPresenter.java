/*
 * Declares the presenter contract for an order details screen that is bound to an OrderHistoryView
 * through BasePresenterContract. The presenter pushes order details, items, histories, statuses,
 * map markers, routes, ratings, titles and messages to the view. It also exposes the cancel, retry
 * and refresh actions. The interface has no bodies, so the order of calls is set by its
 * implementations.
 */
package app.orders;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import base.BasePresenterContract;

import java.util.ArrayList;
import java.util.List;

public interface OrderDetailsPresenter extends BasePresenterContract<OrderHistoryView> {

    void showEmptyState();

    void selectOrder(int position);

    void showOrderDetails(OrderDetails orderDetails, Store store);

    void showItems(OrderDetails orderDetails, ArrayList<MenuItem> menuItems);

    /**
     * The success flag travels with the list, so a caller can report a failed load while still
     * passing a list.
     */
    void showOrderHistories(boolean success, ArrayList<OrderHistory> orderHistories);

    void showOrderHistory(OrderHistory orderHistory);

    void showStatuses(ArrayList<OrderStatus> orderStatus, boolean cancellable);

    void showStatus(OrderDetails orderDetails, OrderStatus orderStatus);

    void showMarker(LatLng position, String label);

    void showRoute(LatLng currentPosition, LatLng destinationPosition);

    void showError(String message);

    void showToast(String message);

    void cancel();

    void onRetry();

    void hideRefresh();

    void showTitle(String title);

    String getStatusLabel(String status);

    /**
     * Takes a List rather than the ArrayList used by the other show methods, so any List
     * implementation can be passed.
     */
    void showRatings(OrderStatus orderStatus, List<Rating> ratings);
}
