package com.google.android.gms.common.api.internal;

/** Stand-in for a Google services callback that follows an activity's lifecycle (app.api.core.LifecycleFragment keeps them by tag). */
public abstract class LifecycleCallback {
}
