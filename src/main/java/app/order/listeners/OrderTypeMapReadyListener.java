/*
 * Serves two callbacks for the order type fragment. The Boolean activity result ignores its value
 * and only rechecks location permission. When the map has loaded, the camera animates to a fixed
 * point at zoom 15, location updates are requested, and a style built from the activity is
 * applied.
 */
package app.order.listeners;

import androidx.activity.result.ActivityResultCallback;

import app.cache.MapMarkers;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeMapReadyListener implements ActivityResultCallback<Boolean>,
        GoogleMap.OnMapLoadedCallback {
    public final OrderTypeFragment fragment;

    public OrderTypeMapReadyListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;
        owner.checkLocationPermission();
    }

    @Override
    public final void onMapLoaded() {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;
        GoogleMap googleMap = owner.googleMap;
        Intrinsics.checkNotNull(googleMap);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.7193534, 46.4861749), 15.0F));
        owner.requestLocationUpdates();

        // Styling runs last and inside a try, so an exception while building or applying the style
        // is only printed and does not undo the camera move or the location request.
        try {
            BaseActivity activity = (BaseActivity) owner.getActivity();
            if (activity != null) {
                GoogleMap map = owner.googleMap;
                Intrinsics.checkNotNull(map);
                map.setMapStyle(MapMarkers.mapStyle(activity, 255));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
