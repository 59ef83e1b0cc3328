/*
 * Sends debug and error lines to the platform log only while the static enabled flag is set. The
 * flag starts true, so output flows until a caller clears it, and each call reads it afresh.
 */
package logging;

import android.util.Log;

/**
 * The app's log, silent unless enabled.
 */
public final class Logger {
    public static boolean enabled = true;

    private Logger() {
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable error) {
        if (enabled) {
            Log.e(tag, message, error);
        }
    }
}
