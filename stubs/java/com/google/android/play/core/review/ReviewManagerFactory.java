package com.google.android.play.core.review;

import android.content.Context;

/** Plain stand-in for the store review SDK's factory. */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
