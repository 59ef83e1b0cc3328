package androidx.activity.result;

import android.widget.TextView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.AppCache;

import java.util.Iterator;

/**
 * Outlined helpers of the project's code. g: the item's sizes, one by one; d gives a translation
 * with a default (the third text is the caller's expression, for its null check); h sets a view's
 * text to a translation, i to a translation with a default.
 */
public final class d_2 {
    private d_2() {
    }

    public static Iterator g(MenuItem item) {
        return item.getSizes().getModifierItems().iterator();
    }

    public static String d(String key, String defaultText, String expression) {
        return AppCache.getInstance().translate(key, defaultText);
    }

    public static void h(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }

    public static void i(String key, String defaultText, TextView view) {
        view.setText(AppCache.getInstance().translate(key, defaultText));
    }
}
