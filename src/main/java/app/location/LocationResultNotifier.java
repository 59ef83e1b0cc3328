/*
 * Delivers a stored LocationResult to a listener through ListenerHolder. The listener passed to
 * onNotify must be a LocationResultCallback, and a failed notification is ignored.
 */
package app.location;

import app.api.core.ListenerHolder;
import app.locationapi.LocationResultCallback;

import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {

    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override
    public final void onNotify(Object obj) {
        ((LocationResultCallback) obj).onLocationResult(result);
    }

    @Override
    public final void onNotifyFailed() {
    }
}
