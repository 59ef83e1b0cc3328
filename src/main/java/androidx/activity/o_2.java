/*
 * Small static helpers for reading menu item data, bounds-checked list access, string joins,
 * translated button text and linear arithmetic.
 */
package androidx.activity;

import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import lists.ItemKind;
import lists.ListChecks;

import app.cache.AppCache;

import java.util.List;

public final class o_2 {

    /**
     * Counts the modifier items under the item's sizes group.
     */
    public static int c(MenuItem item) {
        return item.getSizes().getModifierItems().size();
    }

    public static Double d(ModifierItem item) {
        return item.getAttributes().getPrice();
    }

    /**
     * The bounds check reports under the kind's name and tests index, while the value returned is
     * read at position.
     */
    public static Object e(ItemKind kind, int index, List list, int position) {
        ListChecks.checkBounds(kind.name(), index, list);
        return list.get(position);
    }

    /**
     * For example, "Step ", 2 and " of 3" give "Step 2 of 3".
     */
    public static String f(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Appends to the caller's builder, so the returned string also holds any text it had before.
     */
    public static String g(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * The label comes from the app cache singleton's translation of key, with value passed along
     * to that lookup.
     */
    public static void h(String key, String value, MaterialButton button) {
        button.setText(AppCache.getInstance().translate(key, value));
    }

    /**
     * Example: a(5, 2, 3, 1) = (5-2)*3+1 = 10.
     */
    public static float a(float value, float start, float end, float fallback) {
        return (value - start) * end + fallback;
    }

    /**
     * Integer division truncates before fallback is added: b(7, 3, 2, 1) = 21/2 + 1 = 11.
     */
    public static int b(int value, int multiplier, int divisor, int fallback) {
        return value * multiplier / divisor + fallback;
    }
}
