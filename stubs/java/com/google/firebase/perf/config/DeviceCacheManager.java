package com.google.firebase.perf.config;

import com.google.firebase.perf.util.Optional;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the performance SDK's settings cache: kept in memory. */
public final class DeviceCacheManager {
    private final Map<String, Float> floats = new ConcurrentHashMap<>();

    public Optional<Float> getFloat(String key) {
        Float value = floats.get(key);
        return value == null ? Optional.absent() : Optional.of(value);
    }

    public boolean setValue(String key, float value) {
        floats.put(key, value);
        return true;
    }
}
