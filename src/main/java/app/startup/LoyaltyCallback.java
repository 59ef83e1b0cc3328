/*
 * Parses the response's data object with the app's Gson into a Loyalty and stores it in AuthState;
 * neither outcome calls navigateNext, so no screen change hangs on this answer.
 */
package app.startup;

import api.ApiCallback;

import app.AppHelper;
import app.cache.AuthState;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import org.json.JSONObject;

/**
 * Keeps the signed-in customer's loyalty settings that the start loads.
 */
public final class LoyaltyCallback implements ApiCallback {
    public final SplashPresenter presenter;

    public LoyaltyCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            AuthState.INSTANCE.setLoyalty(AppHelper.createGson().fromJson(data.toString(), Loyalty.class));
        } catch (Exception e) {
            AppHelper.logObject(e);
        }
    }

    @Override
    public void onError(Object error) {
        // A failure is only logged; setLoyalty is not called.
        AppHelper.logObject(error);
    }
}
