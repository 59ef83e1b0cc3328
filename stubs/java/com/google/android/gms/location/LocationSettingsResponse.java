package com.google.android.gms.location;

/** Stand-in: the device's location settings satisfy the request. */
public final class LocationSettingsResponse {
}
