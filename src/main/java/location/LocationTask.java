/*
 * Wraps the fused location client. start registers a repeating request whose single callback
 * delivers on the main looper, and stop removes that same callback. Each fix goes to whichever
 * listener is set when it arrives.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Follows the device's location for a screen: start asks for high-accuracy updates every minute,
 * each fix goes to the listener, stop ends the updates. The caller has the location permission.
 */
public class LocationTask {
    /** Hears each fix while the task runs. */
    public interface LocationListener {
        void onLocationChanged(Location location);
    }

    public LocationListener listener;
    private final FusedLocationProviderClient client;
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            // A result with no last location, or a null listener, drops the fix.
            if (location != null && listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public LocationTask(Context context) {
        client = LocationServices.getFusedLocationProviderClient(context);
    }

    public void start() {
        // Interval and fastest interval are both 60000 ms, so fixes arrive at most once a minute
        // even when other apps request faster updates.
        LocationRequest request = LocationRequest.create().setInterval(60000L).setFastestInterval(60000L).setPriority(100);
        client.requestLocationUpdates(request, callback, Looper.getMainLooper());
    }

    public void stop() {
        // Removal passes the same callback object that start registered, which is what ends those
        // updates.
        client.removeLocationUpdates(callback);
    }
}
