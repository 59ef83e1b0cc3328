/*
 * Checks whether the device's location settings allow a location request, and on success asks the
 * held AddressesActivity for the current location. On failure the status code decides the outcome:
 * status 6 launches the system resolution dialog, status 8502 shows an error on the activity, and
 * any other code is only printed.
 */
package address.location;

import android.content.IntentSender;

import com.ixravel.addresses.views.AddressesActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsCallback implements OnCompleteListener<LocationSettingsResponse> {
    public final AddressesActivity activity;

    @Override
    public final void onComplete(Task<LocationSettingsResponse> locationSettingsResponseResultValue) {
        try {
            // getResult throws the task's ApiException when the check failed, so
            // requestCurrentLocation runs only after a passing check.
            locationSettingsResponseResultValue.getResult(ApiException.class);
            this.activity.requestCurrentLocation();
        } catch (ApiException e) {
            e.printStackTrace();
            switch (e.getStatusCode()) {
                case 6:
                    // The cast relies on status 6 arriving as a ResolvableApiException, and the
                    // user's answer returns to the activity under request code 1.
                    try {
                        ((ResolvableApiException) e).startResolutionForResult(this.activity, 1);
                        return;
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                        return;
                    }
                case 8502:
                    this.activity.showError("Settings change unavailable");
                    return;
                default:
                    return;
            }
        }
    }

    public LocationSettingsCallback(AddressesActivity activity) {
        this.activity = activity;
    }
}
