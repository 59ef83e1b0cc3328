/*
 * Reacts to a broadcast by prompting for an app review, but only when the cached concept has a
 * positive rating-prompt delay. If the process is not in the foreground, it records the pending
 * prompt in shared preferences; otherwise it asks the currently tracked activity to show the
 * review.
 */
package com.ixravel.ratings;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixravel.base.BaseActivity;

import app.cache.AppCache;

public class AppRatingBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getMyMemoryState fills the supplied info with this process's importance, so any state
        // other than IMPORTANCE_FOREGROUND counts as background, including IMPORTANCE_VISIBLE.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        boolean isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        if (AppCache.getInstance().getConcept() != null && AppCache.getInstance().getConcept().getPromptRatingSeconds() > 0) {
            if (isInBackground) {
                // Remember that the review prompt is still pending
                SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
                editor.putBoolean("AppReview", true);
                editor.apply();
            } else {
                BaseActivity activity = BaseActivity.currentActivity;
                if (activity != null) {
                    activity.showAppReview();
                }
            }
        }
    }
}
