package orders.views;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

/**
 * Stores the ready map on the fragment, configures its settings and then links map touches to the
 * scroll view.
 */
public final class OrderMapReadyCallback implements n8.c_2 {
    public final OrderSupportMapFragment mapFragment;
    public final OrderFragment fragment;

    public OrderMapReadyCallback(OrderFragment orderFragment, OrderSupportMapFragment orderSupportMapFragment) {
        this.fragment = orderFragment;
        this.mapFragment = orderSupportMapFragment;
    }

    @Override
    public final void a(n8.a_2 googleMap) {
        OrderFragment orderFragment = this.fragment;
        OrderSupportMapFragment orderSupportMapFragment = this.mapFragment;
        int n = OrderFragment.DEFAULT_VALUE;
        jm.l_2.k(orderFragment, "this$0");
        orderFragment.googleMap = googleMap;
        googleMap.d().l();
        n8.a_2 map = orderFragment.googleMap;
        jm.l_2.h(map);
        map.d().p();
        n8.a_2 sameMap = orderFragment.googleMap;
        jm.l_2.h(sameMap);
        sameMap.d().n();
        // Set last so touch handling starts only after the map is configured.
        orderSupportMapFragment.touchListener = new OrderRefreshListener(orderFragment);
    }
}
