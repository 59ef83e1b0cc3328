/*
 * Sorts menu items by ascending display order, as loadItems does after parsing.
 */
package upsell;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

/**
 * Comparator for display order
 */
public final class DisplayOrderComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        MenuItem x = (MenuItem) obj1;
        MenuItem y = (MenuItem) obj2;

        // Display orders 3 and 5 give -2, so the first item sorts earlier.
        return x.getAttributes().getDisplayOrder() - y.getAttributes().getDisplayOrder();
    }
}
