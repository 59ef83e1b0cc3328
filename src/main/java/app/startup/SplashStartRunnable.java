/*
 * When run, passes the activity's application context and the two keys fixed at construction to
 * ViewHelper.store. Keeping the values in final fields lets the call run later, whenever the
 * runnable executes.
 */
package app.startup;

import com.ixravel.splash.SplashActivity;

import util.ViewHelper;

public final class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;
    public final String primaryKey;
    public final String secondaryKey;

    public SplashStartRunnable(SplashActivity activity, String primaryKey, String secondaryKey) {
        this.activity = activity;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public final void run() {
        ViewHelper.store(activity.getApplicationContext(), primaryKey, secondaryKey);
    }
}
