/*
 * Ends the registration request the splash waits on: success parses data.id into AuthState's
 * customer id, and both outcomes call SplashStatusCallback.navigateNext, so the splash always
 * moves on.
 */
package app.startup;

import api.ApiCallback;

import app.AppHelper;
import app.cache.AuthState;

import org.json.JSONObject;

/**
 * First launch of a one-language concept with a push token: keeps the customer id the device
 * registration returned and moves the splash on, whatever the answer.
 */
public final class ConfigCallback implements ApiCallback {
    public final SplashPresenter presenter;

    public ConfigCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // The result is reparsed from its text, so it may be a JSONObject or a JSON string; a
            // parse failure is logged and skips only the id.
            AuthState.INSTANCE.setCustomerId(new JSONObject(result.toString()).getJSONObject("data").getString("id"));
        } catch (Exception e) {
            AppHelper.logObject(e);
        }
        SplashStatusCallback.navigateNext(presenter);
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
        SplashStatusCallback.navigateNext(presenter);
    }
}
