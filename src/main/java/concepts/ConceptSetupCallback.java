/*
 * Handles the reply to the user update made after a concept switch. It reads data.id from the
 * response into AuthState as the device id and, when that id is non-empty, registers the device
 * for the current language. SilentErrorCallback serves that follow-up call, logging errors and
 * ignoring success.
 */
package concepts;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;

import app.AppHelper;
import app.cache.AuthState;
import app.cache.LanguageManager;

import api.ApiCallback;

/**
 * Callback to handle response after updating the user
 */
public final class ConceptSetupCallback implements ApiCallback {
    @Override
    public void onSuccess(Object response) {
        try {
            // response.toString() must be JSON with a "data" object holding "id". Otherwise the
            // JSONException is printed and the stored device id is left unchanged.
            JSONObject json = new JSONObject(response.toString()).getJSONObject("data");

            AuthState.INSTANCE.setDeviceId(json.getString("id"));
            if (!AuthState.INSTANCE.getDeviceId().isEmpty()) {
                // register device against selected language
                ApiClient.getService().registerDevice(
                        AuthState.INSTANCE.getDeviceId(),
                        LanguageManager.getInstance().getLanguage(),
                        new SilentErrorCallback()
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
    }

    /**
     * Logs errors and ignores successful responses
     */
    public static final class SilentErrorCallback implements ApiCallback {

        @Override
        public void onSuccess(Object response) {

        }

        @Override
        public void onError(Object error) {
            AppHelper.logObject(error);
        }
    }
}
