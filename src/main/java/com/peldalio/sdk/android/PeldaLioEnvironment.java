/*
 * The two environments that PeldaLio can be set to.
 */
package com.peldalio.sdk.android;

public enum PeldaLioEnvironment {
    STAGING,
    PRODUCTION
}
