/*
 * Parses the data array of a customer cards response into CustomerCard objects and caches them in
 * AppCache, re-serialized as one JSON string with plain Gson. A malformed body only prints the
 * stack trace and leaves the cache unchanged. onError does nothing.
 */
package app.cart;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerCardsCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            JSONArray data = jsonObject.getJSONArray("data");
            List<CustomerCard> cards = AppHelper.createGson().fromJson(data.toString(), new CustomerCardListToken().getType());

            Gson gson = new Gson();
            String json = gson.toJson(cards);

            AppCache.getInstance().setCustomerCards(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onError(Object error) {

    }
}
