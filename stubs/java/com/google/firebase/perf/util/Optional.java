package com.google.firebase.perf.util;

/** Stand-in for the performance SDK's optional value. */
public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> absent() {
        return new Optional<>(null);
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public boolean isAvailable() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new IllegalStateException("No value present");
        }
        return value;
    }
}
