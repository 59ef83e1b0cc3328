/*
 * Callback that ignores successful responses and logs any error through AppHelper; registerDevice
 * uses it for language updates.
 */
package app.listeners2;

import app.AppHelper;
import api.ApiCallback;

public final class ReportErrorCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object str) {
    }

    @Override
    public final void onError(Object err) {
        AppHelper.logObject(err);
    }
}
