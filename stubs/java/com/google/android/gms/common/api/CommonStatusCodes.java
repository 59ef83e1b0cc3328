package com.google.android.gms.common.api;

/** Stand-in for the Google services status codes the sign-in, SMS, location and places stand-ins use. */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int NETWORK_ERROR = 7;
    public static final int TIMEOUT = 15;
}
