package eventlogging;

import android.content.Context;
import android.os.Bundle;

import logging.Logger;

/**
 * Stand-in for the Facebook SDK's app-events logger under the name the app uses: events are
 * logged, not sent.
 */
public final class EventLogger {
    /**
     * Both arguments are ignored here, while the SDK's logger uses them.
     */
    public EventLogger(Context context, String applicationId) {
    }

    public void logEvent(String eventName, Bundle parameters) {
        Logger.debug("AppEvents", eventName + " " + parameters);
    }
}
