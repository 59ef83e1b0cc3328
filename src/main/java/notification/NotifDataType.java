/*
 * Gson type token for NotifData, used to parse a notification's detail attributes.
 */
package notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;

class NotifDataType extends TypeToken<NotifData> {
    public NotifDataType() {}
}
