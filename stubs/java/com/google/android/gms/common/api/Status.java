package com.google.android.gms.common.api;

/** Stand-in for a Google services call's status: its code (0 success). */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
