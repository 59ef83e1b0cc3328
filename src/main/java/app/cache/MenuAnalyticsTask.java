/*
 * When run, logs a single fb_mobile_add_to_cart app event for one menu item, but only while the
 * remote flag facebook_event_enabled is on. The event carries the item's id, the app name, the
 * concept's currency and the price. Nothing is stored, so running the task twice logs two events.
 */
package app.cache;

import android.content.Context;
import android.os.Bundle;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import config.AnalyticsManager;
import eventlogging.EventLogger;

public final class MenuAnalyticsTask implements Runnable
{
    public final AnalyticsManager firebaseRemoteConfig;
    public final Context context;
    public final MenuItem menuItem;
    public final double price;

    public MenuAnalyticsTask(AnalyticsManager firebaseRemoteConfig, Context context, MenuItem menuItem, double price) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;

        this.context = context;
        this.menuItem = menuItem;
        this.price = price;
    }

    @Override
    public void run() {
        if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            Bundle params = new Bundle();
            params.putString("app_name", AppUtils.getAppName(this.context));
            params.putString("fb_content_id", menuItem.getId());
            params.putString("fb_content_type", "product");
            params.putString("fb_currency", AppCache.getInstance().getConcept().getCurrencyCode());
            // The price is sent through String.valueOf, so 5 becomes 5.0, and no quantity is sent.
            params.putString("_valueToSum", String.valueOf(price));
            EventLogger logger = new EventLogger(this.context, null);
            logger.logEvent("fb_mobile_add_to_cart", params);
        }

    }
}
