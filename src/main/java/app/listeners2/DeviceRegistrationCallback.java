/*
 * Handles a device registration response. It stores the returned device id in AuthState and, when
 * that id is non-empty, sends the current app language for the device using DeviceUpdateCallback.
 * JSON failures are printed and request errors are logged.
 */
package app.listeners2;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.AppHelper;
import app.cache.AuthState;
import app.cache.LanguageManager;
import api.ApiCallback;

public final class DeviceRegistrationCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object str) {

        try {
            // Reads data.id. A missing data object or id throws JSONException and leaves the
            // stored device id unchanged.
            JSONObject jsonObject = new JSONObject(str.toString()).getJSONObject("data");
            AuthState.INSTANCE.setDeviceId(jsonObject.getString("id"));
            if (!AuthState.INSTANCE.getDeviceId().isEmpty()) {
                ApiClient.devicesClient().updateDeviceLanguage(AuthState.INSTANCE.getDeviceId(), LanguageManager.getInstance().getLanguage(),
                        new DeviceUpdateCallback());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Object err) {
        AppHelper.logObject(err);
    }
}
