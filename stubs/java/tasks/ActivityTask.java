package tasks;

import android.app.Activity;

import config.AnalyticsManager;

import logging.Logger;

/**
 * Stand-in for the analytics SDK's task that reports an activity event (kind 10: onboarding
 * finished); with no analytics service it is logged.
 */
public final class ActivityTask implements Runnable {
    private final Activity activity;
    private final int kind;

    public ActivityTask(AnalyticsManager manager, Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger.debug("Analytics", "activity event " + kind + " " + activity.getClass().getSimpleName());
    }
}
