/*
 * Callbacks a subscription home row invokes; onFiltersApplied receives the chosen ids as Integers.
 */
package homedata;

import java.util.ArrayList;

/** What a subscription home row does: shows a plan, and hears of attach and filter changes. */
public interface SubHomeCallbacks {
    void onAttached();

    void onFiltersApplied(ArrayList<Integer> filterIds);

    void bindMeal(Integer meal);
}
