/*
 * Sorts ModifierGroup objects ascending by their attributes' display order through subtraction;
 * orders 1 and 4 give -3.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public final class ModifierGroupOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ((ModifierGroup) o1).getAttributes().getDisplayOrder() - ((ModifierGroup) o2).getAttributes().getDisplayOrder();
    }

}
