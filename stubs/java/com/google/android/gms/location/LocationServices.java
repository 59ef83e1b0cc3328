package com.google.android.gms.location;

import android.content.Context;

/** Stand-in: the entry to the device's location and its settings check. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
