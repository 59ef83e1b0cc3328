/*
 * Ends the signed-in check during startup: a parsable answer sets AuthState's customer from the
 * data object, and every outcome continues through navigateNext, which ConfigCallback shares, so
 * both startup paths leave the splash by one rule.
 */
package app.startup;

import api.ApiCallback;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.splash.SplashActivity;

import org.json.JSONObject;

/**
 * First launch of a one-language concept, signed in: keeps the customer the backend returned and
 * moves the splash on, whatever the answer.
 */
public final class SplashStatusCallback implements ApiCallback {
    public final SplashPresenter presenter;

    public SplashStatusCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            // On a parse failure setCustomer is not called and navigation still follows.
            AuthState.INSTANCE.setCustomer(AppHelper.createGson().fromJson(data.toString(), Customer.class));
        } catch (Exception e) {
            AppHelper.logObject(e);
        }
        navigateNext(presenter);
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
        navigateNext(presenter);
    }

    /** Hands the splash on as the stored language and onboarding state say. */
    static void navigateNext(SplashPresenter presenter) {
        // The presenter's view must be a SplashActivity, or the cast below throws
        // ClassCastException.
        AppCache cache = AppCache.getInstance();
        // Any nonzero forceLocation sets loadBranch: 0 gives false, while 1 or 2 gives true.
        boolean loadBranch = cache.getApplication().getAttributes().getForceLocation() != 0;
        ((SplashActivity) presenter.view).navigateNext(cache.isLanguageSet(), cache.isOnboardingDone(), loadBranch);
    }
}
