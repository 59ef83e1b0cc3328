package com.google.firebase.perf.config;

/** Stand-in for the performance SDK's session sampling rate setting. */
public final class SessionsSamplingRate {
    private static SessionsSamplingRate instance;

    public static synchronized SessionsSamplingRate getInstance() {
        if (instance == null) {
            instance = new SessionsSamplingRate();
        }
        return instance;
    }

    public String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }
}
