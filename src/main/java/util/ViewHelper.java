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
}
