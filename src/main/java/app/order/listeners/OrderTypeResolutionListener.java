/*
 * Drives the location-settings check for the order type fragment in two stages. When the settings
 * task succeeds it moves on to checking location permission. When it fails with a resolvable
 * status, it wraps the resolution's IntentSender in a request and launches it through the
 * fragment's enableLocationLauncher. onActivityResult requests location updates without looking at
 * the result code.
 */
package app.order.listeners;

import android.content.IntentSender;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixravel.order.views.OrderTypeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderTypeResolutionListener implements ActivityResultCallback<ActivityResult>,
        OnCompleteListener<LocationSettingsResponse> {
    public final OrderTypeFragment fragment;

    public OrderTypeResolutionListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;
        owner.requestLocationUpdates();
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        OrderTypeFragment owner = fragment;
        int ignored = OrderTypeFragment.RESULT_NONE;
        Intrinsics.checkNotNullParameter(task, "task");

        try {
            task.getResult(ApiException.class);
            owner.checkLocationPermission();
        } catch (ApiException exception) {
            exception.printStackTrace();
            // Any other status code is only printed, and the flow stops there.
            switch (exception.getStatusCode()) {
                // 6: the settings can be fixed by asking the user
                case 6:
                    IntentSender intentSender = ((ResolvableApiException) exception).getResolution().getIntentSender();
                    // No fill-in intent and a zero flag mask and values, so the resolution intent
                    // is sent without changes.
                    IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build();
                    owner.enableLocationLauncher.launch(intentSenderRequest);
            }
        }

    }
}
