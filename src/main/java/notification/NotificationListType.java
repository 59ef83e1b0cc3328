/*
 * Gson type token for LinkedList<Notification>, used to parse one page of notifications.
 */
package notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

class NotificationListType extends TypeToken<LinkedList<Notification>> {
    public NotificationListType() {}
}
