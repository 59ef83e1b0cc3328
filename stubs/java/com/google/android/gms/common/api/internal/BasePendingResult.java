package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Releasable;

/** Stand-in for a Google services call's pending result: v holds the result once it has come (app.api.core.ResultFinalizer releases it). */
public abstract class BasePendingResult<R> {
    public R v;

    /** Releases a result that holds resources (a Releasable); others need nothing. */
    public static void i(Object result) {
        if (result instanceof Releasable) {
            ((Releasable) result).release();
        }
    }
}
