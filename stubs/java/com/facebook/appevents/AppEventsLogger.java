package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for Facebook's app-events logger: activation is accepted and nothing is sent.
 */
public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Does nothing, unlike Facebook's, which starts sending app events.
     */
    public static void activateApp(Application application, String applicationId) {
    }
}
