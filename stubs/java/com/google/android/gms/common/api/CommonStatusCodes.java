package com.google.android.gms.common.api;

/** Stand-in for the Google services status codes the sign-in and SMS stand-ins use. */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;
}
