/*
 * Loads, shows and changes notifications through the notification API, and hands every result to
 * the NotificationView given at construction. Notification calls each build a fresh ApiClient,
 * send the configured API key and react in an anonymous ApiCallback. Replies are parsed with
 * org.json plus Gson type tokens. Shared state lives in fields: the accumulated list and its page
 * count, the last detail loaded, and a campaign cache used by showCampaign. The constructor
 * registers the presenter with its view, and start() runs the view's setup.
 */
package notification;

import android.view.View;

import api.ApiClient;
import app.api.ConfigApi;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;

import com.google.gson.Gson;
import com.ixravel.notification.views.NotificationViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import api.ApiCallback;
import api.ApiConfig;

import service.NotificationApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationPresenterImpl implements NotificationPresenter {

    public final NotificationView view;

    /**
     * Grows across pages; the view receives this same list object, not a copy.
     */
    public LinkedList<Notification> notifications = new LinkedList<>();

    /**
     * Last detail parsed by loadNotificationDetail; starts as an empty NotifData.
     */
    public NotifData notifData = new NotifData();

    /**
     * total_pages from the last successful page reply; 0 until one arrives.
     */
    public int totalPages = 0;

    /**
     * Campaign cache for showCampaign. An empty list means it must be fetched, and each fetch
     * replaces it wholesale.
     */
    public ArrayList<Campaign> campaigns = new ArrayList<>();

    @Override
    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Requests one page and merges it into notifications. On a network error the view gets the
     * current list unchanged; on a JSON error nothing reaches the view. Example: loading page 1
     * then page 2, with 10 items each, leaves 20 entries, while loading page 1 again resets the
     * list to that page's 10.
     */
    @Override
    public void loadPage(final int page) {
        ApiClient client = ApiClient.createVariantTwo();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onError(Object object) {
                view.showNotifications(notifications, totalPages);
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    // Clearing happens before parsing, so page 1 replaces all earlier results and
                    // later pages append.
                    if (page == 1) {
                        notifications.clear();
                    }

                    JSONObject jsonObject = new JSONObject(object.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject meta = jsonObject.getJSONObject("meta");
                    JSONObject pagination = meta.getJSONObject("pagination");
                    // A missing data, meta, pagination or total_pages throws JSONException, which
                    // stops the parse before any item is added.
                    totalPages = pagination.getInt("total_pages");

                    Gson gson = AppHelper.createGson();
                    // The type token keeps the Notification element type, so Gson builds
                    // Notification objects rather than maps.
                    LinkedList<Notification> tmpNotifications = gson.fromJson(jsonArray.toString(), new NotificationListType().getType());
                    notifications.addAll(tmpNotifications);
                    view.showNotifications(notifications, totalPages);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        client.execute(((NotificationApi) client.apiService).fetchNotifications(String.valueOf(page), ApiConfig.instance.getApiKey()), callback);
    }

    /**
     * Fills one row from notifications at the given position, so the position must be below
     * getNotificationCount(). Title and message are picked in the current language, and the delete
     * label comes from AppCache's translation lookup.
     */
    @Override
    public void bindViewHolder(int position, NotificationViewHolder holder) {

        Notification notification = notifications.get(position);

        holder.title.setText(notification.getNotifData().getTitle().getValue(LanguageManager.getInstance().getCurrentLanguage()));
        holder.desc.setText(notification.getNotifData().getMessage().getValue(LanguageManager.getInstance().getCurrentLanguage()));

        holder.tvDelete.setText(AppCache.getInstance().translate("delete", "Delete"));

        // A non-null read time means the notification has been read, so the unread badge is
        // hidden; otherwise the badge is shown.
        if (notification.getNotifData().getReadAt() != null) {
            holder.notifBadge.setVisibility(View.GONE);
        } else {
            holder.notifBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the campaign whose id matches campaignId, ignoring case, using the cache when it holds
     * campaigns. Example: with a cache of A and B, asking for "b" shows B at once, while asking
     * for C clears the cache and recurses into the fetch branch.
     */
    @Override
    public void showCampaign(final String campaignId) {
        if (!campaigns.isEmpty()) {
            boolean hasCampaign = false;

            for (Campaign campaign : campaigns) {
                if (campaign.getId().equalsIgnoreCase(campaignId)) {
                    hasCampaign = true;
                    view.showCampaign(campaign);
                    break;
                }
            }

            // A miss clears the cache so the recursive call takes the fetch branch; the recursion
            // goes only one level deep because the cache is now empty.
            if (!hasCampaign) {
                campaigns.clear();
                showCampaign(campaignId);
            }
        }
        else {
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public void onSuccess(Object callback) {
                    try {
                        JSONObject jsonObject = new JSONObject(callback.toString());
                        // The fetched list replaces the cache even if it does not contain
                        // campaignId.
                        campaigns = AppHelper.createGson().fromJson(jsonObject.getJSONArray("data").toString(), new CampaignListType().getType());

                        // The included array holds promotions. Each campaign gets the promotion
                        // whose id equals its promotionId, or null when none matches.
                        if (jsonObject.has("included")) {
                            ArrayList<Promotion> promotions = AppHelper.createGson().fromJson(jsonObject.getJSONArray("included").toString(),
                                    new PromotionListType().getType());
                            HashMap<String, Promotion> map = new HashMap<>();

                            for (Promotion promotion : promotions) map.put(promotion.getId(), promotion);

                            for (Campaign campaign : campaigns)
                                campaign.setPromotion(map.get(campaign.getAttributes().getPromotionId()));
                        }

                        // If no fetched campaign matches, the view receives neither a campaign nor
                        // a campaign error.
                        for (Campaign campaign : campaigns) {
                            if (campaign.getId().equalsIgnoreCase(campaignId)) {
                                view.showCampaign(campaign);
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure is routed to onError, which logs it and shows the
                        // campaign error.
                        onError("");
                    }
                }

                @Override
                public void onError(Object callback) {
                    AppHelper.logObject(callback);
                    view.showCampaignError();
                }
            };

            // Campaigns come from the campaigns endpoint, not from the notification API.
            ApiClient.getInstance().fetchCampaigns(apiCallback);
        }
    }

    @Override
    public LinkedList<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public int getNotificationCount() {
        return notifications.size();
    }

    /**
     * Asks the server to mark notifications read, passing "all". On success it reloads page 1 so
     * the list and badges reflect the change; failures are ignored.
     */
    @Override
    public void markAllAsRead() {

        ApiClient client = ApiClient.createVariantTwo();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onError(Object object) {
            }

            @Override
            public void onSuccess(Object object) {
                loadPage(1);
            }
        };
        client.execute(((NotificationApi) client.apiService).markAllAsRead(ApiConfig.instance.getApiKey(), "all"), callback);


    }

    /**
     * Fetches one notification by id, parses data.attributes into notifData and shows it. Network
     * and JSON errors leave the view untouched.
     */
    @Override
    public void loadNotificationDetail(String notifID) {
        ApiClient client = ApiClient.createVariantTwo();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onError(Object object) {
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject attr = data.getJSONObject("attributes");

                    Gson gson = AppHelper.createGson();
                    notifData = gson.fromJson(attr.toString(), new NotifDataType().getType());

                    view.showNotificationDetail(notifData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        client.execute(((NotificationApi) client.apiService).fetchNotificationDetail(ApiConfig.instance.getApiKey(), notifID), callback);

    }

    /**
     * Asks the server to delete the notification and calls onDeleteFinished whether the call
     * succeeds or fails. The local notifications list is not changed here.
     */
    @Override
    public void deleteNotification(String notifID) {

        ApiClient client = ApiClient.createVariantTwo();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onError(Object object) {
                view.onDeleteFinished();
            }

            @Override
            public void onSuccess(Object object) {
                view.onDeleteFinished();
            }
        };
        client.execute(((NotificationApi) client.apiService).deleteNotification(ApiConfig.instance.getApiKey(), notifID), callback);
    }

    /**
     * Runs the view's setup in a fixed order: translations, then views, then fonts.
     */
    @Override
    public void start() {
        view.setupTranslations();
        view.setupViews();
        view.setupFonts();
    }

    /**
     * view is assigned before the presenter registers itself, so the view can call back into the
     * presenter right away.
     */
    public NotificationPresenterImpl(NotificationView view) {
        this.view = view;
        view.setPresenter(this);
    }
}
