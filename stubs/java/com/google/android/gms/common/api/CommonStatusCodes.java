package com.google.android.gms.common.api;

/** Stand-in: the Google services status codes the app reads. */
public class CommonStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int NETWORK_ERROR = 7;
}
