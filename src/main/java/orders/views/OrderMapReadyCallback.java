/*
 * Configures the order tracking map once it is ready: stores it on the fragment, turns off the
 * compass, rotate gestures and map toolbar, then gives the map fragment an OrderRefreshListener as
 * its touch listener.
 */
package orders.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderMapReadyCallback implements OnMapReadyCallback {
    public final OrderSupportMapFragment mapFragment;
    public final OrderFragment fragment;

    public OrderMapReadyCallback(OrderFragment orderFragment, OrderSupportMapFragment orderSupportMapFragment) {
        this.fragment = orderFragment;
        this.mapFragment = orderSupportMapFragment;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        OrderFragment orderFragment = this.fragment;
        OrderSupportMapFragment orderSupportMapFragment = this.mapFragment;
        int n = OrderFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        orderFragment.googleMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        GoogleMap map = orderFragment.googleMap;
        Intrinsics.checkNotNull(map);
        map.getUiSettings().setRotateGesturesEnabled(false);
        GoogleMap sameMap = orderFragment.googleMap;
        Intrinsics.checkNotNull(sameMap);
        sameMap.getUiSettings().setMapToolbarEnabled(false);
        // Set here, after the map exists; its blockParentTouch stops the surrounding scroll view
        // from intercepting touches so drags move the map rather than the page.
        orderSupportMapFragment.touchListener = new OrderRefreshListener(orderFragment);
    }
}
