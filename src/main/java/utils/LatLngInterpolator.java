/*
 * Declares one interpolation method, with LinearFixed as its implementation.
 */
package utils;

import com.google.android.gms.maps.model.LatLng;

/** How a map marker moves between two positions: the point at a fraction of the way. */
public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng from, LatLng to);

    /** In a straight line, taking the short way round across the 180th meridian. */
    final class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double lngDelta = to.longitude - from.longitude;
            if (Math.abs(lngDelta) > 180) {
                // Example: from longitude 170 to -170 the delta -340 becomes 20, so halfway gives
                // 180 instead of 0.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            // Latitude is interpolated directly, with no wrapping.
            return new LatLng((to.latitude - from.latitude) * fraction + from.latitude, lngDelta * fraction + from.longitude);
        }
    }
}
