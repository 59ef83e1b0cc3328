package com.google.android.gms.location;

/** Stand-in: hears location updates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
