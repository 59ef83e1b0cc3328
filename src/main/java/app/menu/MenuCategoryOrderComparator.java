package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

/**
 * Orders categories by ascending display order.
 */
public final class MenuCategoryOrderComparator implements Comparator {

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
        // Subtraction of the two display orders can overflow when they lie near opposite int
        // limits.
        return ((MenuCategory) o1).getDisplayOrder() - ((MenuCategory) o2).getDisplayOrder();
    }
}
