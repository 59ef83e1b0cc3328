/*
 * The contract the subscription home presenter drives: it pushes the list through
 * showSubscriptions and forwards taps through onSubscriptionClicked. The view also serves as the
 * rows' SubHomeContext. Its default onAttached routes to showNutritionFacts unless an implementer
 * overrides it.
 */
package contracts;

import java.util.ArrayList;

import subhome.SubHomeContext;

/** The subscription home screen as its presenter sees it (and as its rows see it: SubHomeContext). */
public interface SubscriptionHomeView extends SubHomeContext {
    void showSubscriptions(ArrayList<Integer> subscriptionsModels);

    void onSubscriptionClicked(Integer subscriptionsModel);

    void showNutritionFacts();

    /** A row's calories were tapped: its nutrition facts. */
    @Override
    default void onAttached() {
        showNutritionFacts();
    }
}
