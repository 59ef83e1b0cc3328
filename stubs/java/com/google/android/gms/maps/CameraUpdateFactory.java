package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for the map SDK's camera updates the app makes. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomOut() {
        // Zoom can drop below the map's minimum here; the map SDK clamps it.
        return new CameraUpdate(camera -> new CameraPosition(camera.target, camera.zoom - 1));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(camera -> new CameraPosition(target, camera.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(camera -> new CameraPosition(target, zoom));
    }

    /** The box's centre, at the zoom where one 256 px world tile holds the box (padding left out). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, bounds.northeast.longitude - bounds.southwest.longitude);
        float zoom = span <= 0 ? 21 : (float) Math.min(21, Math.log(360 / span) / Math.log(2));
        LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new CameraUpdate(camera -> new CameraPosition(centre, zoom));
    }
}
