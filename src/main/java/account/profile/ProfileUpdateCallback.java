/*
 * Handles the response to a profile save for the presenter it was built with. A JSONObject success
 * makes the presenter save the customer profile, and any other success payload shows the
 * translated saving error. On failure it tries to show the server's "detail" text, and otherwise
 * shows a translated message.
 */
package account.profile;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateCallback implements ApiCallback {
    public final AccountPresenterImpl view;

    @Override
    public final void onError(Object obj) {
        AppHelper.logObject(obj);
        try {
            if (obj instanceof JSONObject) {
                // get throws when "error" is missing. That case jumps to the catch and ends with
                // the generic saving error.
                Object obj2 = ((JSONObject) obj).get("error");
                // This is kept when "error" is neither an object nor an array, for example a plain
                // string.
                String translate = AppCache.getInstance().translate("an_error_occurred");
                // The server sends the error either as one object or as an array of them
                if (obj2 instanceof JSONObject) {
                    JSONObject jSONObject = (JSONObject) obj2;
                    translate = jSONObject.getString("detail");
                } else if (obj2 instanceof JSONArray) {
                    // Only the first entry's detail is shown. An empty array throws JSONException,
                    // and the generic saving error is shown instead.
                    JSONObject jSONObject2 = ((JSONArray) obj2).getJSONObject(0);
                    translate = jSONObject2.getString("detail");
                }
                this.view.view.showError(translate);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when the error payload is not a JSONObject or when reading it failed.
        this.view.view.showError(AppCache.getInstance().translate("saving_profile_error"));
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj instanceof JSONObject) {
            this.view.saveCustomerProfile();
        } else {
            this.view.view.showError(AppCache.getInstance().translate("saving_profile_error"));
        }
    }

    public ProfileUpdateCallback(AccountPresenterImpl accountPresenterImpl) {
        this.view = accountPresenterImpl;
    }
}
