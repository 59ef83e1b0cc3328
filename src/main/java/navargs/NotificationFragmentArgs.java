/*
 * Holds the one required argument of the notification screen and rebuilds it from a navigation
 * bundle.
 */
package navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The arguments of one notification's screen: the id of the notification ("notification_id").
 */
public final class NotificationFragmentArgs implements NavArgs {
    public final String notificationId;

    public NotificationFragmentArgs(String notificationId) {
        this.notificationId = notificationId;
    }

    public static NotificationFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(NotificationFragmentArgs.class.getClassLoader());
        String id = bundle.getString("notification_id");
        // A missing key and a stored null both read as null here, and both throw, so the screen
        // cannot open without an id. An empty string passes.
        if (id == null) {
            throw new IllegalArgumentException("Required argument \"notification_id\" is missing");
        }
        return new NotificationFragmentArgs(id);
    }
}
