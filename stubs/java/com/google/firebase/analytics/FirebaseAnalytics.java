package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import logging.Logger;

/**
 * Stand-in for the analytics SDK: events are logged, not sent.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Logger.debug("Analytics", name + " " + params);
    }
}
