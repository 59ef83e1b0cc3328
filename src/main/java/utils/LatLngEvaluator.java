/*
 * TypeEvaluator that lets a ValueAnimator animate LatLng values by handing each frame's fraction
 * and both end positions to the interpolator.
 */
package utils;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

/** Animates a map position with an interpolator (a marker sliding to its new position). */
public final class LatLngEvaluator implements TypeEvaluator<LatLng> {
    private final LatLngInterpolator interpolator;

    public LatLngEvaluator(LatLngInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public LatLng evaluate(float fraction, LatLng from, LatLng to) {
        return interpolator.interpolate(fraction, from, to);
    }
}
