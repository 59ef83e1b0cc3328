/*
 * Receives the answer of a customer data request: the result's text is parsed as JSON, and its
 * "data" object is mapped to Loyalty and stored on the shared auth state. Parsing failures and
 * request errors are only logged, so the stored loyalty then stays as it was.
 */
package account;

import api.ApiCallback;

import app.AppHelper;
import app.cache.AuthState;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import org.json.JSONObject;

/**
 * Keeps the settings (loyalty) of the customer who just signed in.
 */
public final class CustomerDataCallback implements ApiCallback {
    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            AuthState.instance.setLoyalty(AppHelper.createGson().fromJson(data.toString(), Loyalty.class));
        } catch (Exception e) {
            AppHelper.logObject(e);
        }
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
    }
}
