/*
 * One shared comparator orders items by ascending displayOrder; Integer.compare avoids the
 * overflow a subtraction of two ints could cause.
 */
package app.sorting;

import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;

import java.util.Comparator;

/** Orders a combo component's items by their display order. */
public final class ComponentComparators {
    public static final Comparator<ComponentModifierItem> COMPONENT_ITEM_COMPARATOR =
            (a, b) -> Integer.compare(a.displayOrder, b.displayOrder);

    private ComponentComparators() {
    }
}
