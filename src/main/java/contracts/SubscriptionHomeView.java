package contracts;

import java.util.ArrayList;

/** The subscription home screen as its presenter sees it. */
public interface SubscriptionHomeView {
    void showSubscriptions(ArrayList<Integer> subscriptionsModels);

    void onSubscriptionClicked(Integer subscriptionsModel);

    void showNutritionFacts();
}
