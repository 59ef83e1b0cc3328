package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (sign-in and app events are not rebuilt here): initialising it
 * does nothing.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
