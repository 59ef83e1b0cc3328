/*
 * Configures the map once it is ready. It stores the map on the fragment and turns off the
 * compass, rotate gestures and map toolbar. It then attaches a load callback and a marker click
 * listener from this package, which both reach the map through that fragment field.
 */
package app.order.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixravel.order.views.OrderTypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeMapListener implements OnMapReadyCallback {
    public final OrderTypeFragment fragment;

    public OrderTypeMapListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;
        // Stored first because every following step, and the callbacks installed here, read the
        // map back from this field.
        owner.googleMap = map;
        map.getUiSettings().setCompassEnabled(false);
        GoogleMap googleMap = owner.googleMap;
        Intrinsics.checkNotNull(googleMap);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap = owner.googleMap;
        Intrinsics.checkNotNull(googleMap);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap = owner.googleMap;
        Intrinsics.checkNotNull(googleMap);
        googleMap.setOnMapLoadedCallback(new OrderTypeMapReadyListener(owner));
        googleMap = owner.googleMap;
        Intrinsics.checkNotNull(googleMap);
        googleMap.setOnMarkerClickListener(new OrderTypeStoreSelectListener(owner));
    }
}
