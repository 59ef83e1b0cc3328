/*
 * Logs request errors via AppHelper and discards success results; CustomerFetchCallback uses it
 * for its follow-up fetch.
 */
package app.startup;

import api.ApiCallback;
import app.AppHelper;

public final class LoggingCallbackNoop implements ApiCallback {
    @Override
    public final void onError(Object error){
        AppHelper.logObject(error);
    }
    @Override
    public final void onSuccess(Object result){
    }
}
