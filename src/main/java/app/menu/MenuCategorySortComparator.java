/*
 * Sorts MenuCategory objects ascending by display order through subtraction; orders 2 and 5 return
 * -3, placing 2 first.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

/**
 * Orders menu categories by their display order.
 */
public final class MenuCategorySortComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((MenuCategory) o1).getDisplayOrder() - ((MenuCategory) o2).getDisplayOrder();
    }
}
