/*
 * Operations the notification screen calls on its presenter: paging through the notification list,
 * binding rows, opening a campaign by id, and loading, deleting or marking notifications as read.
 */
package notification;

import com.ixravel.notification.views.NotificationViewHolder;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import base.BaseView;

import java.util.LinkedList;

public interface NotificationPresenter extends BaseView {

    int getTotalPages();

    void loadPage(int page);

    void bindViewHolder(int position, NotificationViewHolder holder);

    void showCampaign(String campaign);

    LinkedList<Notification> getNotifications();

    int getNotificationCount();

    void markAllAsRead();

    void loadNotificationDetail(String notifID);

    void deleteNotification(String notifID);
}
