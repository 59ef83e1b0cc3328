/*
 * A static helper that reads the app's label through the package manager of any given context.
 */
package app.cache;

import android.content.Context;

/** The app's name as the device shows it (its application label), which analytics events carry. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppName(Context context) {
        // The label comes back as a CharSequence, so toString turns it into a plain String.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
