/*
 * First step of loading an order's ratings. It refills the presenter's pendingItems from the
 * response's data array, then requests the order's "ratings" relation and hands that response to
 * OrderFeedbackCallback to add scores and show the list. On a JSONException or an API error it
 * clears pendingItems and shows the status with an empty list.
 */
package order.tracking;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;

import app.AppHelper;

import java.util.Collection;

import app.api.BaseCallback;

import services.OrderService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RatingsLoadCallback implements ApiCallback {
    public final StoreSelectionPresenter presenter;

    @Override
    public final void onSuccess(Object obj) {
        // Clearing first keeps a repeated load from stacking duplicates. A missing data array
        // leaves the list empty but still goes on to the feedback request.
        this.presenter.pendingItems.clear();
        try {
            JSONObject jSONObject = new JSONObject(obj.toString());
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            if (optJSONArray != null) {
                this.presenter.pendingItems.addAll((Collection) AppHelper.createGson().fromJson(optJSONArray.toString(), new RatingListTypeToken().getType()));
            }
            OrderService orderService = ApiClient.instance.create(OrderService.class);
            String id = this.presenter.orderDetails.getId();
            OrderFeedbackCallback feedbackCallback = new OrderFeedbackCallback(this.presenter);
            orderService.getOrderRelation(ApiConfig.instance.getToken(), id, "ratings").enqueue(new BaseCallback(feedbackCallback));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public final void onError(Object response) {
        AppHelper.logObject(response);
        this.presenter.pendingItems.clear();
        this.presenter.view.showRatings(this.presenter.orderDetails.getOrderStatus(), this.presenter.pendingItems);
    }

    public RatingsLoadCallback(StoreSelectionPresenter storeSelectionPresenter) {
        this.presenter = storeSelectionPresenter;
    }
}
