/*
 * Bridges the binder callback to a Task: the reported status decides whether the task succeeds
 * with the location or fails with an ApiException carrying that status.
 */
package app.locationapi;

import android.location.Location;

import app.location.LocationStatusCallbackStub;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a current-location task from the service's answer: the location on success, else the failed status. */
public class LocationStatusCallbackImpl extends LocationStatusCallbackStub {
    public final TaskCompletionSource<Location> source;

    public LocationStatusCallbackImpl(TaskCompletionSource<Location> source) {
        this.source = source;
    }

    public void onLocationStatus(Status status, Location location) {
        if (status.isSuccess()) {
            // The location is passed on as given, so a successful answer without one completes the
            // task with null.
            source.setResult(location);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
