package util;

import android.content.Context;

/**
 * Keeps small values the screens save between launches, in the app's default preferences.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void store(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /** The translation of key in the app's language (the key itself while it has none). */
    public static String getTranslation(Context context, String key) {
        return app.cache.AppCache.getInstance().translate(key);
    }
}
