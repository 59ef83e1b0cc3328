package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (sign-in and app events are not rebuilt here): initialising it
 * only keeps the application context.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null before sdkInitialize in this stub; the Facebook SDK throws when it has not been
     * initialised.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    private static boolean debugEnabled;
    private static final java.util.Set<LoggingBehavior> loggingBehaviors = java.util.EnumSet.noneOf(LoggingBehavior.class);

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
