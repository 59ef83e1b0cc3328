/*
 * Handles the device registration reply: reads data.id from the JSON body, stores it as the user
 * id, and when it is non-empty sends the current language for that id, logging failures through
 * ErrorLogCallback.
 */
package com.ixravel.firebase;

import api.ApiCallback;

import app.AppHelper;

import app.cache.LanguageManager;
import app.cache.AuthState;

import api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object s) {
        // A body that is not JSON or lacks data or id throws JSONException, which is only printed,
        // and nothing is stored.
        try {
            JSONObject tmpSessionObj = new JSONObject(s.toString());
            JSONObject dataObj = tmpSessionObj.getJSONObject("data");

            AuthState.instance.setUserId(dataObj.getString("id"));

            String id = AuthState.instance.getUserId();

            if (!id.isEmpty()) {
                ApiClient.getInstance().updateDeviceLanguage(AuthState.instance.getUserId(), LanguageManager.getInstance().getLanguage(), new ErrorLogCallback());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Object e) {
        AppHelper.logObject(e);
    }
}
