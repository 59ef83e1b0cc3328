/*
 * Handles the reply to a profile update sent without a password. A JSON object reply tells the
 * presenter to fetch the customer again through saveCustomerProfile. Any other reply, or an error,
 * is turned into a message on the presenter's view.
 */
package account.profile;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileSaveCallback implements ApiCallback {
    public final AccountPresenterImpl presenter;

    public ProfileSaveCallback(AccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A success that isn't a JSON object is reported as a saving error, and the cached
        // customer is not refreshed.
        if (response instanceof JSONObject) {
            presenter.saveCustomerProfile();
        } else {
            presenter.view.showError(AppCache.getInstance().translate("saving_profile_error"));
        }
    }

    @Override
    public void onError(Object o) {
        AppHelper.logObject(o);
        if (o instanceof JSONObject) {
            try {
                JSONObject res = (JSONObject) o;
                // The "error" value may be an object or an array; for an array, the first entry's
                // "detail" is shown. A missing key or missing detail falls back to the
                // saving-error message.
                Object errorObj = res.get("error");
                String errorMessage = AppCache.getInstance().translate("an_error_occurred");

                if (errorObj instanceof JSONObject) {
                    errorMessage = ((JSONObject) errorObj).getString("detail");
                } else if (errorObj instanceof JSONArray) {
                    errorMessage = ((JSONArray) errorObj).getJSONObject(0).getString("detail");
                }

                presenter.view.showError(errorMessage);

            } catch (JSONException e) {
                e.printStackTrace();
                presenter.view.showError(AppCache.getInstance().translate("saving_profile_error"));
            }
        } else {
            presenter.view.showError(AppCache.getInstance().translate("saving_profile_error"));
        }
    }
}
