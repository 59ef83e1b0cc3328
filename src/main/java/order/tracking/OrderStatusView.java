/*
 * View contract for the order tracking screen, typed as a BasePresenterContract over
 * AddressesView. Its members cover status messages, store and address display, map markers, routes
 * and the camera, and ratings. showRatings and showStoreLocation have the signatures that this
 * package's rating and location callbacks call on their presenter's view.
 */
package order.tracking;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import base.BasePresenterContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public interface OrderStatusView extends BasePresenterContract<AddressesView> {

    void hideStatusMessage();
    void showStatusMessage(String message);

    void showChosenAddress(String address);

    void showEta(String message);

    void showCurrentStatus(OrderStatus orderStatus);

    void showStore(Store store);

    void showStatusHistory(ArrayList<OrderStatus> statuses);

    void showRatingPrompt();

    /**
     * The status comes paired with the ratings list. The rating callbacks pass pendingItems itself
     * rather than a copy.
     */
    void showRatings(OrderStatus orderStatus, List<Rating> ratings);

    void showAddressDetails(Address address);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showPickupAddress(Address address);

    void showDropoffAddress(Address address);

    void showMarker(LatLng latLng, String title);

    void showStoreLocation(LatLng latLng);

    /**
     * The caller supplies both endpoints and the bounds to frame, so the view does not compute the
     * bounds.
     */
    void showRoute(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds bounds);

    void moveCamera(LatLng latLng);

    /**
     * Implementers must handle a null address here.
     */
    void showDeliveryAddress(@Nullable Address address);

    void showOrderDetails(OrderDetails orderDetails);

    void showStoreWithNote(Store store, String note);

    void showPhone(String phone);

    void updateStore(int position, Store store, boolean selected);

    void showStoreLists(ArrayList<Store> stores, ArrayList<Store> nearbyStores);

    void showAddressLists(ArrayList<Address> addresses, ArrayList<Address> savedAddresses);

    void hideLoading();

    /**
     * Passed as a Set, so each order type appears at most once.
     */
    void setAllowedOrderTypes(Set<OrderType> orderTypes);

    /** Screen steps the order type screen (OrderTypeFragment) answers; the other views leave them. */
    default void onOrderTypeChangedDone() {
    }

    /**
     * Both error defaults do nothing, so on a view that doesn't override them the message is
     * dropped without any error.
     */
    default void showErrorMessage(String message) {
    }

    default void showError(String message) {
    }
}
