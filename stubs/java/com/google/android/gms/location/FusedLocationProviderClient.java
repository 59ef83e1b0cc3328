package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the device's location: it stands where setMockLocation last put it (Riyadh's
 * centre until then). Each request for updates hears the position at once, then again whenever it
 * is moved, until the updates are removed.
 */
public class FusedLocationProviderClient {
    private static Location position = at(24.7136, 46.6753);
    private static final Map<LocationCallback, Looper> LISTENERS = Collections.synchronizedMap(new WeakHashMap<>());

    public FusedLocationProviderClient(Context context) {
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Ignores the request's interval and priority: the position comes once now and again on each
     * setMockLocation, not on the requested schedule as in Play services.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Looper target = looper != null ? looper : Looper.getMainLooper();
        LISTENERS.put(callback, target);
        deliver(callback, target, position);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LISTENERS.remove(callback);
        return Task.forResult(null);
    }

    /** Moves the device: every listener hears the new position. */
    public Task<Void> setMockLocation(Location location) {
        position = new Location(location);
        synchronized (LISTENERS) {
            LISTENERS.forEach((callback, looper) -> deliver(callback, looper, position));
        }
        return Task.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        Location copy = new Location(location);
        new Handler(looper).post(() -> {
            if (LISTENERS.containsKey(callback)) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(copy)));
            }
        });
    }
}
