/*
 * Callback for device language updates: success is ignored and any error is logged through
 * AppHelper.
 */
package app.listeners2;

import app.AppHelper;
import api.ApiCallback;

public final class DeviceUpdateCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object o) {
    }

    @Override
    public final void onError(Object err) {
        AppHelper.logObject(err);
    }
}
