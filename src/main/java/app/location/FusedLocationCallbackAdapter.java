package app.location;

import com.google.android.gms.common.api.Status;

import app.locationapi.LocationStatusCallbackImpl;

/**
 * Forwards results to the status callback with a null location. A flush-complete is reported as
 * Status.RESULT_SUCCESS.
 */
public final class FusedLocationCallbackAdapter extends FusedLocationCallbackStub {

    public final LocationStatusCallback callback;

    public FusedLocationCallbackAdapter(LocationStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(SettingsResult res) {
        if (!res.status.isSuccess()) {
            ((LocationStatusCallbackImpl) callback).onLocationStatus(res.status, null);
        }
    }

    @Override
    public final void onFlushComplete() {
        ((LocationStatusCallbackImpl) callback).onLocationStatus(Status.RESULT_SUCCESS, null);
    }
}
