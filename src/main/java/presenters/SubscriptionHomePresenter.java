/*
 * Filters the ids the screen wants by the plans the backend returns. The view always gets exactly
 * one showSubscriptions call per load: the matching ids, or an empty list when the request fails.
 */
package presenters;

import api.ApiCallback;
import api.ApiClient;

import app.AppHelper;

import contracts.SubscriptionHomeView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subscription home's presenter: of the plans the screen asks for, hands the view those the
 * backend offers (none when the request fails).
 */
public class SubscriptionHomePresenter {
    public final SubscriptionHomeView view;

    public SubscriptionHomePresenter(SubscriptionHomeView view) {
        this.view = view;
    }

    /** The screen the rows live on (what a row's calories tap reaches). */
    public SubscriptionHomeView getContext() {
        return view;
    }

    /**
     * items holds the plan ids the screen wants. The result keeps the backend's order, not this
     * list's order.
     */
    public void loadItems(ArrayList<Integer> items) {
        ApiClient.getInstance().getSubscriptionPlans(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                ArrayList<Integer> offered = new ArrayList<>();
                try {
                    // The response is expected to be {"data":[{"id":...}, ...]}.
                    JSONArray plans = new JSONObject(result.toString()).getJSONArray("data");
                    for (int i = 0; i < plans.length(); i++) {
                        Integer id = plans.getJSONObject(i).getInt("id");
                        // With items [1,3] and backend ids 3, 2, 1, the view gets [3,1].
                        if (items.contains(id)) {
                            offered.add(id);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure part way still shows the ids collected before it.
                    AppHelper.logObject(e);
                }
                view.showSubscriptions(offered);
            }

            @Override
            public void onError(Object result) {
                AppHelper.logObject(result);
                view.showSubscriptions(new ArrayList<>());
            }
        });
    }
}
