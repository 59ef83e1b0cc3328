/*
 * Both methods return the main colour string held by the AppCache singleton; getColorHex forwards
 * to getThemeColor.
 */
package theme;

import android.content.Context;

import app.cache.AppCache;

/** The application's main colour as "#RRGGBB", for texts and HTML font tags. */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static String getThemeColor(Context context) {
        return AppCache.getInstance().getColorMain();
    }

    public static String getColorHex(Context context) {
        return getThemeColor(context);
    }
}
