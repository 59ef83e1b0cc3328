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

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
