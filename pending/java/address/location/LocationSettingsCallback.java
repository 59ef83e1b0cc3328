package address.location;

import android.content.IntentSender;

import com.ixravel.addresses.views.AddressesActivity;

import p7.b_2;
import p7.h_2;

import x8.f_2;
import x8.l_2;

/**
 * Completion listener for a location settings check; on success it asks the activity for the
 * current location, otherwise it reacts by the failure's status code.
 */
public final class LocationSettingsCallback implements f_2<m8.f_2> {
    public final AddressesActivity activity;

    @Override
    public final void onComplete(l_2<m8.f_2> locationSettingsResponseResultValue) {
        try {
            // Throws b_2 when the settings check failed, so the location request only runs on
            // success.
            locationSettingsResponseResultValue.p(b_2.class);
            this.activity.requestCurrentLocation();
        } catch (b_2 e) {
            e.printStackTrace();
            switch (e.q.r) {
                // Status 6 is the only case that can be resolved by the user, via the resolution
                // dialog started from the activity.
                case 6:
                    try {
                        ((h_2) e).a(this.activity);
                        return;
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                        return;
                    }
                // Status 8502 cannot be resolved here, so only an error message is shown.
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
