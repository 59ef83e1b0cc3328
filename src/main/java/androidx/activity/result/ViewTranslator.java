/*
 * Static helpers that look a key up through AppCache's translate and put the result straight into
 * a TextView; the second form passes a fallback text to translate along with the key.
 */
package androidx.activity.result;

import android.widget.TextView;

import app.cache.AppCache;

/**
 * Sets a view's text to a translation (the screens' shared helper, also called d_2.h/d_2.i and
 * h_2.h in the first commit).
 */
public final class ViewTranslator {
    private ViewTranslator() {
    }

    public static void setTranslatedText(String key, TextView view) {
        view.setText(AppCache.getInstance().translate(key));
    }

    public static void setTranslatedTextWithDefault(String key, String defaultText, TextView view) {
        view.setText(AppCache.getInstance().translate(key, defaultText));
    }
}
