/*
 * View contract for screens that list addresses and stores and let the user choose an order type.
 * Most members take a position, and store methods also take a nearby flag alongside it. bind
 * methods fill one view holder per position. Two default methods give the order-type confirm a
 * behaviour without each implementer writing one.
 */
package order.tracking;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.order.viewholders.AddressViewHolder;
import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.order.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import base.BaseView;

import location.LocationTask;

import java.util.ArrayList;

/**
 * Extends BaseView, so implementers must also provide its members.
 */
public interface AddressesView extends BaseView {

    void onAddressPicked(Address address);

    void showAddressList();

    void showEmptyState();

    void hideProgress();

    void showProgress();

    void setLoadingVisible(boolean visible);

    void bindAddressViewHolder(int position, AddressViewHolder holder, boolean selectMode, boolean editMode, boolean showDivider);

    void bindStoreViewHolder(boolean nearby, int position, StoreViewHolder holder, boolean selectMode);

    void bindTimeLine(int position, TimeLineViewHolder holder);

    void updateOrderTypeView(boolean nearby, int position);

    void clearStores();

    void updateStoreStatus(boolean nearby, int position);

    /**
     * Returns ArrayList rather than List, so implementers must hand back that concrete type.
     */
    ArrayList<Store> getStores();

    ArrayList<MenuItem> getMenuItems();

    int getSavedAddressCount();

    ArrayList<Store> getNearbyStores();

    Store getStoreAt(boolean nearby, int position);

    void removeAddressAt(int position);

    void reloadData();

    void notifyDataChanged();

    Address getAddressAtPosition(int position);

    int findStoreIndex(boolean nearby);

    void onOrderTypeChanged(LocationTask task);

    void showStoreList();

    Address getCurrentAddressAt(int position);

    void refreshAddresses();

    void requestLocation();

    String getSelectedAddressText();

    void setAddressText(String text);

    String getAddressFromLatLng(LatLng latLng);

    void editAddress(Address address);

    void selectAddress(Address address);

    void clearSelection();

    void updateStoreSelection(boolean nearby, int position);

    /** The order-type screen's confirm: the loading state while the choice is saved. */
    default void startOrder() {
        // Only the progress indicator is shown; an implementer that must do more has to override
        // this.
        showProgress();
    }

    /** The order-type screen's confirm: the store at position (of the nearby list or not) for the order. */
    default void submitOrderType(boolean nearby, int position) {
        // Delegates entirely, so the implementer's updateStoreSelection decides what submitting
        // does.
        updateStoreSelection(nearby, position);
    }

    int getSelectedIndex();

    Address getAddressAt(int position);

    int indexOfAddress(String id);

    void saveAddress(String label, String street, String notes);

    /**
     * The caller supplies the Geocoder, so the implementer does not build its own.
     */
    void resolveAddress(Geocoder geocoder);

    /**
     * The two flags pick which groups are counted; how they combine is left to the implementer.
     */
    int countAddresses(boolean includeSaved, boolean includeNearby);

    void replaceAddressAt(int position, Address address);

    boolean isValidAddress(String text);

    /** Checks the cart against the chosen store, then commits the store (the order type screen's cart refresh). */
    void validateCartItems();
}
