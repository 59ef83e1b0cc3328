/*
 * Bridges a LocationResult callback to a LocationStatusCallback. Each delivered result is reported
 * as a success status with its last location, and then the linked CancelCallback gets onCanceled.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import app.locationapi.LocationResultCallback;
import app.locationapi.LocationStatusCallbackImpl;
import app.tasks.CancelCallback;

public final class ResultCallbackAdapter extends LocationResultCallback {

    /**
     * Must be a LocationStatusCallbackImpl, because onLocationResult casts it.
     */
    public final LocationStatusCallback statusCallback;
    public final CancelCallback taskSource;

    public ResultCallbackAdapter(LocationStatusCallback statusCallback, CancelCallback taskSource) {
        this.statusCallback = statusCallback;
        this.taskSource = taskSource;
    }

    /**
     * Stop notifications are ignored; only results are forwarded.
     */
    @Override
    public final void onStopped() {
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        try {
            // Keeps the RemoteException handler valid; the status callback declares no checked exception.
            if (false) {
                throw (RemoteException) null;
            }
            // Reports the last location of the result, or null when it holds none.
            int size = result.getLocations().size();
            Location location;
            if (size == 0) {
                location = null;
            } else {
                List locations = result.getLocations();
                // Example: with three locations, the one at index 2 is reported.
                location = (Location) locations.get(size - 1);
            }
            ((LocationStatusCallbackImpl) statusCallback).onLocationStatus(Status.RESULT_SUCCESS, location);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

        // Runs only after the status has been delivered; if that call throws, onCanceled is not
        // reached.
        taskSource.onCanceled();
    }
}
