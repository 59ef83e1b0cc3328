/*
 * Parses the data object of an integration response into an Integration and stores it in AppCache.
 * A missing or null data field leaves the cache as it is, and a malformed body only prints the
 * stack trace. onError logs the string form of the error.
 */
package app.cart;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import com.ixravel.solosdk.api.models.objects.Integration;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntegrationCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("data") && !jsonObject.isNull("data")) {

                JSONObject data = jsonObject.getJSONObject("data");
                Integration integration = AppHelper.createGson().fromJson(data.toString(), Integration.class);
                AppCache.getInstance().setIntegration(integration);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error.toString());
    }
}
