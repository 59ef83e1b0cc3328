/*
 * Orders menu items by ascending display order using the difference of the two values; for
 * example, 3 and 5 give -2, so the first item sorts earlier.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public final class MenuItemDisplayOrderComparator implements Comparator<MenuItem> {
    @Override
    public final int compare(MenuItem o1, MenuItem o2) {
        return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
    }
}
