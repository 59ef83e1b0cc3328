/*
 * Second step of loading an order's ratings: it finds the rating entries linked to the order's
 * feedback and copies their scores onto the matching items in the presenter's pendingItems, which
 * RatingsLoadCallback filled. On success, on a JSONException, or on an API error, it ends by
 * passing the order status and pendingItems to the presenter's view.
 */
package order.tracking;

import api.ApiCallback;

import app.AppHelper;

import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderFeedbackCallback implements ApiCallback {
    public final StoreSelectionPresenter presenter;

    @Override
    public final void onSuccess(Object response) {
        try {
            JSONObject jSONObject = new JSONObject(response.toString());
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            JSONArray optJSONArray2 = jSONObject.optJSONArray("included");
            ArrayList arrayList = new ArrayList();
            if (optJSONArray != null) {
                arrayList.addAll((Collection) AppHelper.createGson().fromJson(optJSONArray.toString(), new FeedbackListTypeToken().getType()));
            }
            // Only the last feedback in data is used: with two entries, index 1 is taken and index
            // 0 is ignored. An empty or missing data array leaves every score untouched.
            if (arrayList.size() > 0) {
                OrderFeedback orderFeedback = (OrderFeedback) arrayList.get(arrayList.size() - 1);
                if (optJSONArray2 != null) {
                    int i = 0;
                    while (i < optJSONArray2.length()) {
                        Rating rating = (Rating) AppHelper.createGson().fromJson(optJSONArray2.getJSONObject(i).toString(), new RatingTypeToken().getType());
                        // Included entries whose id is not among that feedback's rating ids are
                        // skipped, so ratings belonging to other records don't apply.
                        if (orderFeedback.getRatingIds().contains(rating.getId())) {
                            for (Rating rating2 : this.presenter.pendingItems) {
                                // A rating's topic is matched to a pending item's name ignoring
                                // case, so "Food" matches "food". Only the first matching pending
                                // item gets the score.
                                if (rating.getAttributes().getTopic().equalsIgnoreCase(rating2.getAttributes().getName())) {
                                    rating2.getAttributes().setRating(rating.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                        i++;
                    }
                }
            }
            this.presenter.view.showRatings(this.presenter.orderDetails.getOrderStatus(), this.presenter.pendingItems);
        } catch (JSONException e) {
            e.printStackTrace();
            // Routing through onError makes a malformed body end like a failed call: logged, then
            // shown with whatever pendingItems holds, including any scores already copied.
            onError(e.getMessage());
        }
    }

    @Override
    public final void onError(Object response) {
        AppHelper.logObject(response);
        this.presenter.view.showRatings(this.presenter.orderDetails.getOrderStatus(), this.presenter.pendingItems);
    }

    public OrderFeedbackCallback(StoreSelectionPresenter storeSelectionPresenter) {
        this.presenter = storeSelectionPresenter;
    }
}
