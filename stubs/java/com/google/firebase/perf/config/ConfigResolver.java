package com.google.firebase.perf.config;

import com.google.firebase.perf.util.Optional;

/**
 * Stand-in for the performance SDK's settings: performance monitoring is off; no manifest or
 * remote-config values, only what the device cache was given.
 */
public final class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public final DeviceCacheManager deviceCacheManager = new DeviceCacheManager();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    public boolean isPerformanceMonitoringEnabled() {
        return false;
    }

    public Optional<Float> getMetadataFloat(SessionsSamplingRate flag) {
        return Optional.absent();
    }

    public Optional<Float> getRemoteConfigFloat(SessionsSamplingRate flag) {
        return Optional.absent();
    }

    public Optional<Float> getDeviceCacheFloat(SessionsSamplingRate flag) {
        return deviceCacheManager.getFloat(flag.getDeviceCacheFlag());
    }

    /** A sampling rate is a fraction from 0 to 1. */
    public boolean isSamplingRateValid(float rate) {
        return 0.0f <= rate && rate <= 1.0f;
    }
}
