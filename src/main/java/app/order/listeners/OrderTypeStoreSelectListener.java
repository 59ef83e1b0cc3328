/*
 * Handles two store-selection inputs for the order type fragment. An OK activity result switches
 * the cached order type to delivery when an order or delivery address is cached, then reapplies
 * the fragment's callbacks. A marker click reads a store index from the marker title, then either
 * selects that store or, when one of the adapters already has it selected, only refreshes the
 * markers.
 */
package app.order.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import adapters.StoreAdapter;
import app.cache.AppCache;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeStoreSelectListener implements ActivityResultCallback<ActivityResult>,
        GoogleMap.OnMarkerClickListener {
    public final OrderTypeFragment fragment;

    public OrderTypeStoreSelectListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;
        // -1 is Activity.RESULT_OK; a cancelled or any other result leaves everything unchanged.
        if (result.getResultCode() == -1) {
            if (AppCache.getInstance().getOrderAddress() != null || AppCache.getInstance().getOrderDeliveryAddress() != null) {
                AppCache.getInstance().setOrderType(OrderType.DELIVERY);
            }

            owner.applyActivityCallbacks();
        }

    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;

        try {
            if (marker.getTitle() != null) {
                String text = marker.getTitle();
                Intrinsics.checkNotNull(text);
                // A null or empty title is ignored; a title that is not an integer throws
                // NumberFormatException, which is caught and printed.
                if (!(text.length() == 0)) {
                    String tag = marker.getTitle();
                    Intrinsics.checkNotNull(tag);
                    // Example: a marker titled "3" gives position 3; if either adapter's
                    // selectedPosition is already 3, only updateStoreMarkers(true, 3) runs.
                    int position = Integer.parseInt(tag);
                    StoreAdapter adapter = owner.pickupStoresAdapter;
                    Intrinsics.checkNotNull(adapter);
                    // Only when neither the pickup nor the elvetro adapter already has this
                    // position selected is a new store selected.
                    if (adapter.selectedPosition != position) {
                        adapter = owner.elvetroStoresAdapter;
                        Intrinsics.checkNotNull(adapter);
                        if (adapter.selectedPosition != position) {
                            // The first argument is the inverse of pickup mode, so the elvetro
                            // list is used when not in pickup mode.
                            Store store = owner.orderPresenter.getStoreAt(!owner.isPickupMode, position);
                            Intrinsics.checkNotNullExpressionValue(store, "orderPresenter!!.getStor\u2026ideTabSelected, position)");
                            owner.updateStore(position, store, true);
                            // Every path returns false, which leaves the map's default
                            // marker-click behaviour in place.
                            return false;
                        }
                    }

                    owner.updateStoreMarkers(true, position);
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }
}
