/*
 * Subclasses receive each delivered LocationResult, and a separate call once delivery has ended.
 */
package app.locationapi;

import com.google.android.gms.location.LocationResult;

/** Hears the locations a request delivers, and that the request has stopped. */
public abstract class LocationResultCallback {
    public abstract void onLocationResult(LocationResult result);

    public abstract void onStopped();
}
