package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for a push message: its extras as the SDK hands them over, the notification payload read
 * from the "gcm.notification.*" extras, and the data map (the other extras), filled on first use.
 */
public final class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
        notification = bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body")
                ? new Notification(bundle) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.notification.title");
            body = bundle.getString("gcm.notification.body");
            imageUrl = bundle.getString("gcm.notification.image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl == null ? null : Uri.parse(imageUrl);
        }
    }
}
