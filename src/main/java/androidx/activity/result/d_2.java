package androidx.activity.result;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Iterator;

/** Outlined helpers of the project's code. g: the item's sizes, one by one. */
public final class d_2 {
    private d_2() {
    }

    public static Iterator g(MenuItem item) {
        return item.getSizes().getModifierItems().iterator();
    }
}
