package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/** Stand-in for the location settings check: this device has its location turned on. */
public class SettingsClient {
    public SettingsClient(Context context) {
    }

    /**
     * Always succeeds, whatever the device's settings are.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forResult(new LocationSettingsResponse());
    }
}
