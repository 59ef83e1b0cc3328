/*
 * Callback for an order's ratings relation. When the order has no ratings yet, it clears the
 * AppCache order-ratings flag and hands the presenter's rating topics to the view.
 */
package app.listeners2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppHelper;
import app.cache.AppCache;
import api.ApiCallback;

public final class EmptyRatingsCallback implements ApiCallback {

    public final OrderPresenterImpl presenter;

    @Override
    public final void onSuccess(Object response) {

        try {
            JSONObject object = new JSONObject(response.toString());
            JSONArray jsonArray = object.optJSONArray("data");
            // Only a data array that is present and empty counts as unrated; a missing array or
            // any entry leaves the view unchanged. The list shown is the presenter's ratings field
            // as it stands when this response arrives.
            if (jsonArray != null && jsonArray.length() == 0) {
                AppCache.getInstance().setOrderRatings(false);
                presenter.view.showRatings(presenter.ratings);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelper.logObject(e.getMessage());
        }
    }

    @Override
    public final void onError(Object err) {
        AppHelper.logObject(err);
    }

    public EmptyRatingsCallback(OrderPresenterImpl orderPresenterImpl) {
        this.presenter = orderPresenterImpl;
    }
}
