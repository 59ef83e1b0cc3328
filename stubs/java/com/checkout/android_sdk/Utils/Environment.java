package com.checkout.android_sdk.Utils;

/** The card gateway's environments, plain stand-in. */
public enum Environment {
    SANDBOX, LIVE
}
