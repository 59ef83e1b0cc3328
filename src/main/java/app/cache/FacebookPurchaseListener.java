/*
 * Runs when a Task completes and, if the remote flag facebook_event_enabled is on, logs one app
 * event through EventLogger. The event carries the app name, the items as a JSON array, the
 * concept's currency code and the total. The kind chosen at construction picks the event: 0 logs
 * fb_mobile_purchase, and any other value logs fb_mobile_initiated_checkout. The event is logged
 * on completion whatever the task's outcome.
 */
package app.cache;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import config.AnalyticsManager;
import eventlogging.EventLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;

public final class FacebookPurchaseListener implements OnCompleteListener {

   public final AnalyticsManager firebaseRemoteConfig;
   public final Object menuItems;
   public final Context context;
   public final double total;

   public final int kind;

   public FacebookPurchaseListener(AnalyticsManager firebaseRemoteConfig, Object menuItems,
                                   Context context, double total, int kind) {
      this.firebaseRemoteConfig = firebaseRemoteConfig;
      this.menuItems = menuItems;
      this.context = context;
      this.total = total;
      this.kind = kind;
   }

   @Override
   public void onComplete(Task task) {

      switch (kind) {
         case 0:
         if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
            // menuItems must be a List here and an ArrayList in the other branch, or the cast
            // throws ClassCastException; each element becomes one entry of the fb_content array.
            JSONArray contentData = new JSONArray((List) menuItems);
            Bundle params = new Bundle();
            params.putString("app_name", AppUtils.getAppName(this.context));
            params.putString("fb_content_type", "product");
            params.putString("fb_content", contentData.toString());
            params.putString("fb_currency", AppCache.getInstance().getConcept().getCurrencyCode());
            // The total is sent as its Double string, so 12.5 stays 12.5 and 10 becomes 10.0.
            params.putString("_valueToSum", String.valueOf(total));
            EventLogger logger = new EventLogger(this.context, null);
            logger.logEvent("fb_mobile_purchase", params);
         }

         break;
         default:
            if (firebaseRemoteConfig.getBoolean("facebook_event_enabled")) {
               JSONArray contentData = new JSONArray((ArrayList) menuItems);
               Bundle params = new Bundle();
               params.putString("app_name", AppUtils.getAppName(this.context));
               params.putString("fb_content_type", "product");
               params.putString("fb_content", contentData.toString());
               params.putString("fb_currency", AppCache.getInstance().getConcept().getCurrencyCode());
               params.putString("_valueToSum", String.valueOf(total));
               EventLogger logger = new EventLogger(this.context, null);
               logger.logEvent("fb_mobile_initiated_checkout", params);
            }
            break;



      }

   }
}
