/*
 * API callback that logs errors through AppHelper.logObject and ignores every successful result.
 */
package app.startup;

import api.ApiCallback;
import app.AppHelper;

public final class LoggingCallback implements ApiCallback {
    @Override
    public final void onError(Object error){
        AppHelper.logObject(error);
    }
    @Override
    public final void onSuccess(Object result){
    }
}
