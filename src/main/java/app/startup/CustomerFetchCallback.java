/*
 * Handles the registerCustomer result from SplashPresenter.loadCustomer(). It stores data.id from
 * the response as the customer id in AuthState. When a token is stored, it then fetches the
 * customer with the current language code, and that follow-up only logs errors. Malformed JSON or
 * a missing id is printed and ends the handler, and request errors are only logged.
 */
package app.startup;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AuthState;
import app.cache.LanguageManager;
import api.ApiClient;

public final class CustomerFetchCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object res) {
        try {
            String resultJson = res.toString();
            JSONObject json = new JSONObject(resultJson);
            JSONObject data = json.getJSONObject("data");
            String customerId = data.getString("id");

            AuthState.INSTANCE.setCustomerId(customerId);

            if (!AuthState.INSTANCE.getToken().isEmpty()) {
                String token = AuthState.INSTANCE.getToken();
                LanguageManager lang = LanguageManager.getInstance();
                ApiClient.getInstance().fetchCustomer(token, lang.getLanguageCode(), new LoggingCallbackNoop());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Object error){
        AppHelper.logObject(error);
    }
}
