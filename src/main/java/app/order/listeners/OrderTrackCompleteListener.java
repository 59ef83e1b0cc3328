/*
 * Handles the result of a location settings check for the order tracking activity. On success the
 * activity is asked for location permission. On a resolvable failure the system resolution is
 * started on that activity with request code 1, and its outcome arrives in that activity's result
 * handling rather than here.
 */
package app.order.listeners;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixravel.order.views.OrderTrackActivity;

public final class OrderTrackCompleteListener implements OnCompleteListener<LocationSettingsResponse> {
    public final OrderTrackActivity activity;

    public OrderTrackCompleteListener(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows the task's failure as ApiException, so permission is requested
            // only when the settings check passed.
            task.getResult(ApiException.class);
            activity.requestLocationPermission();
        } catch (ApiException exception) {
            exception.printStackTrace();
            switch (exception.getStatusCode()) {
                // 6: the settings can be fixed by asking the user
                case 6:
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
