package com.google.android.play.core.review;

/** Plain stand-in for the store review SDK's review token. */
public final class ReviewInfo {
}
