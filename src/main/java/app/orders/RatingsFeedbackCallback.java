/*
 * Merges an order's submitted feedback into the rating list held in OrderRatingsContext, then
 * shows the ratings. It parses the response's "data" array as feedback entries and uses only the
 * last entry. Each rating in the "included" array whose id that feedback lists copies its score
 * onto a matching existing rating. The view is shown the ratings on success, on a parse error and
 * on failure, so the list is displayed even when nothing was merged.
 */
package app.orders;

import app.AppHelper;

import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.Rating;

import api.ApiCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RatingsFeedbackCallback implements ApiCallback {
    public final OrderRatingsContext context;

    @Override
    public final void onSuccess(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            JSONArray data = json.optJSONArray("data");
            JSONArray included = json.optJSONArray("included");
            ArrayList feedbacks = new ArrayList();
            if (data != null) {
                feedbacks.addAll((Collection) AppHelper.createGson().fromJson(String.valueOf(data), new FeedbackListTypeToken().getType()));
            }
            // With no feedback entries, the included ratings are ignored and the list is shown
            // unchanged.
            if (feedbacks.size() > 0) {
                // The last element is the feedback applied; with three entries, index 2 is used.
                OrderFeedback orderFeedback = (OrderFeedback) feedbacks.get(feedbacks.size() - 1);
                if (included != null) {
                    for (int i = 0; i < included.length(); i++) {
                        Rating rating = (Rating) AppHelper.createGson().fromJson(included.getJSONObject(i).toString(), new RatingTypeToken().getType());
                        // Included ratings that this feedback does not reference are skipped.
                        if (orderFeedback.getRatingIds().contains(rating.getId())) {
                            // Only the first rating whose name matches the topic is updated
                            Iterator iterator = this.context.ratings.iterator();
                            while (iterator.hasNext()) {
                                Rating existingRating = (Rating) iterator.next();
                                // Compares the included rating's topic to the existing rating's
                                // name without regard to case, so "Food" matches "food".
                                if (rating.getAttributes().getTopic().equalsIgnoreCase(existingRating.getAttributes().getName())) {
                                    existingRating.getAttributes().setRating(rating.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            OrderRatingsContext orderRatingsContext = this.context;
            orderRatingsContext.view.showRatings(orderRatingsContext.order.getOrderStatus(), this.context.ratings);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error falls through to onError, which still shows the current list.
            onError(e.getMessage());
        }
    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error);
        OrderRatingsContext orderRatingsContext = this.context;
        // Unlike OrderStatusCallback.onError, this does not clear the list, so the ratings parsed
        // by the earlier request are still shown, just without submitted scores.
        orderRatingsContext.view.showRatings(orderRatingsContext.order.getOrderStatus(), this.context.ratings);
    }

    public RatingsFeedbackCallback(OrderRatingsContext orderRatingsContext) {
        this.context = orderRatingsContext;
    }
}
