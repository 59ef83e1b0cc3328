/*
 * Binder interface for location-manager calls, implemented by GoogleLocationManagerServiceProxy.
 * Only requestCurrentLocation returns a value, a CancelToken for the pending request.
 */
package app.location;

import android.os.IInterface;

import app.api.core.RemoteCallback;
import app.common.CancelToken;
import app.locationapi.LocationQuery;
import app.locationapi.SettingsRequest;

public interface GoogleLocationManagerService extends IInterface {

    /**
     * The token is null when the reply carries no binder.
     */
    CancelToken requestCurrentLocation(LocationQuery query, LocationStatusCallback locationStatusCallback);

    @Deprecated
    void flushPendingLocations();

    void requestDeviceOrientationUpdates(DeviceOrientationRegistration deviceOrientationRegistration);

    void requestLocationUpdates(SettingsRequest requestInternal, SettingsCallbacks callbacks);

    void removeLocationUpdates(RemoveUpdatesRequest request);

    void setLastLocationCallback(RemoteCallback callback);
}
