package com.google.android.gms.common.api;

/** Stand-in: a Google services result that holds resources until it is released. */
public interface Releasable {
    void release();
}
