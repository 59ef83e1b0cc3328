package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/**
 * Plain stand-in for the store review SDK: there is no store here, so a review flow is granted
 * at once and its launch is only counted (launches).
 */
public class ReviewManager {
    public static int launches;

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launches++;
        return new Task<>(null);
    }
}
