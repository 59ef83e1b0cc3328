/*
 * Sorts ModifierItem objects ascending by their attributes' display order through subtraction;
 * ComboModifierResolver uses it before building each group.
 */
package app.menu;

import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Comparator;

public final class ModifierItemOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ((ModifierItem) o1).getAttributes().getDisplayOrder() - ((ModifierItem) o2).getAttributes().getDisplayOrder();
    }

}
