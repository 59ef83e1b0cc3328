package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import config.AnalyticsManager;

/**
 * An item was seen (kind 3: the item screen, with the activity and the item; 4: a menu row, with
 * the item and a context): logs a content view of the item on the analytics executor. The first
 * commit also names it NewMenuFragmentBinding (in several packages).
 */
public final class AnalyticsTask implements Runnable {
    public final AnalyticsManager manager;
    public final Object first;
    public final Object second;
    public final int kind;

    public AnalyticsTask(AnalyticsManager manager, Object first, Object second, int kind) {
        this.manager = manager;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) (kind == 3 ? first : second);
        MenuItem item = (MenuItem) (kind == 3 ? second : first);
        Bundle params = new Bundle();
        params.putString("fb_content_id", item.getId());
        params.putString("fb_content_type", "product");
        FirebaseAnalytics.getInstance(context).logEvent("fb_mobile_content_view", params);
    }
}
