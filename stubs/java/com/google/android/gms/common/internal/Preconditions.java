package com.google.android.gms.common.internal;

/** Stand-in for the Play services argument checks the chat screen makes. */
public final class Preconditions {
    private Preconditions() {
    }

    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
