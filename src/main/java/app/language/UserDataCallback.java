/*
 * Handles the device registration response: it stores the returned device id, then sends the
 * current language for that device. Errors are only logged.
 */
package app.language;

import androidx.annotation.Nullable;

import app.AppHelper;
import app.cache.AuthState;
import app.cache.LanguageManager;

import api.ApiCallback;

import api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDataCallback implements ApiCallback {

    @Override
    public void onError(@Nullable Object data) {
        AppHelper.logObject(data);
    }

    @Override
    public void onSuccess(@Nullable Object data) {
        try {
            // Expects a JSON body whose data object carries the id; a malformed body is caught
            // below and only printed, leaving the stored device id unchanged.
            JSONObject jsonObject = new JSONObject(data.toString()).getJSONObject("data");
            // save the registered device id
            AuthState.instance.setDeviceId(jsonObject.getString("id"));

            // send the selected language for the registered device
            if (!AuthState.instance.getDeviceId().isEmpty()) {
                ApiClient.getInstance().updateDeviceLanguage(AuthState.instance.getDeviceId(), LanguageManager.getInstance().getLanguage(), new UserSyncCallback());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
