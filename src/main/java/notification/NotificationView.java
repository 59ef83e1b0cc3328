/*
 * Callbacks the notification presenter uses to render results: the notification list with its page
 * count, one notification's details, a campaign or a campaign error, and the end of a delete.
 */
package notification;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import base.BasePresenterContract;

import java.util.LinkedList;

public interface NotificationView extends BasePresenterContract<NotificationPresenter> {

    void onDeleteFinished();

    void showNotifications(LinkedList<Notification> notifs, int totalPages);

    void showNotificationDetail(NotifData notifData);

    void showCampaignError();

    void showCampaign(Campaign campaign);
}
