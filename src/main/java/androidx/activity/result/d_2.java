package androidx.activity.result;

import android.widget.TextView;

import app.cache.AppCache;

/**
 * Outlined helpers the screens share: h sets a view's text to a translation, i to a translation
 * with a default.
 */
public final class d_2 {
    private d_2() {
    }

    public static void h(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }

    public static void i(String key, String defaultText, TextView view) {
        view.setText(AppCache.getInstance().translate(key, defaultText));
    }
}
