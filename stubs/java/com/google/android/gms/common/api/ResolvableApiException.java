package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Stand-in for a failure the user can resolve in a system dialog; this device has no such dialog,
 * so starting it fails.
 */
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution on this device");
    }

    /**
     * Throws here; the real method returns the resolution dialog's PendingIntent.
     */
    public PendingIntent getResolution() {
        throw new UnsupportedOperationException("no resolution on this device");
    }
}
