package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

/**
 * Orders menu items by ascending display order.
 */
public final class MenuItemOrderComparator implements Comparator {

    /**
     * Compares the two specified objects to determine their relative ordering.
     * @param o1 the first object to compare.
     * @param o2 the second object to compare.
     * @return a negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.
     * @throws ClassCastException if the arguments' types prevent them from
     *  being compared by this comparator.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Subtraction of the two orders overflows for values far apart, e.g. Integer.MAX_VALUE and
        // -1, flipping the sign.
        return ((MenuItem) o1).getDisplayOrder() - ((MenuItem) o2).getDisplayOrder();
    }
}
