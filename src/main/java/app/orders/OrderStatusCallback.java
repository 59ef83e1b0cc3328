/*
 * Parses an API response into the rating list held in the shared OrderRatingsContext, then chains
 * a request for the order's ratings relation. RatingsFeedbackCallback handles that second
 * response, fills in the submitted scores and shows the result. On a JSON error or an API failure,
 * the list is cleared and the view is shown the order status with an empty list. Both callbacks
 * edit the same list object, so the second request must run after this one has filled it.
 */
package app.orders;

import app.AppHelper;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;

import app.api.BaseCallback;

import services.OrderService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public final class OrderStatusCallback implements ApiCallback {
    /**
     * Shared with the chained feedback callback; the ratings list, the order and the view are all
     * read from it.
     */
    public final OrderRatingsContext context;

    @Override
    public final void onSuccess(Object response) {
        // Cleared first so a repeated response replaces the list rather than appending to it. If
        // "data" is missing, the list stays empty but the second request still runs.
        this.context.ratings.clear();
        try {
            JSONObject json = new JSONObject(response.toString());
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                // The RatingListTypeToken lets Gson build Rating elements, and the raw Collection
                // cast lets addAll accept the result.
                this.context.ratings.addAll((Collection) AppHelper.createGson().fromJson(String.valueOf(data), new RatingListTypeToken().getType()));
            }
            // Load the order's submitted ratings and merge them into the list
            OrderRatingsContext orderRatingsContext = this.context;
            OrderService orderService = ApiClient.instance.create(OrderService.class);
            String id = orderRatingsContext.order.getId();
            RatingsFeedbackCallback feedbackCallback = new RatingsFeedbackCallback(orderRatingsContext);
            // The feedback callback receives this same context object, so it edits the list filled
            // above.
            orderService.getOrderRelation(ApiConfig.instance.getAuthorization(), id, "ratings").enqueue(new BaseCallback(feedbackCallback));
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed response is routed through onError, which clears the list again and
            // still shows the ratings.
            onError(e.getMessage());
        }
    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error);
        // Clearing here means a failure shows no ratings rather than a partly filled list.
        this.context.ratings.clear();
        OrderRatingsContext orderRatingsContext = this.context;
        orderRatingsContext.view.showRatings(orderRatingsContext.order.getOrderStatus(), this.context.ratings);
    }

    public OrderStatusCallback(OrderRatingsContext orderRatingsContext) {
        this.context = orderRatingsContext;
    }
}
