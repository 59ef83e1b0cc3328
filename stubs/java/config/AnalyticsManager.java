package config;

import java.util.concurrent.Executor;

import tasks.Task;
import java.util.concurrent.Executors;

/**
 * Replacement for the remote-config SDK the app uses: settings are applied on its executor and,
 * with nothing fetched from a remote-config service, every value reads as its default.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /** Where setting changes run, off the caller's thread. */
    public final Executor remoteConfig = Executors.newSingleThreadExecutor();

    volatile FetchConfig settings = new FetchConfig(new FetchConfig.Builder());

    public Executor getExecutor() {
        return remoteConfig;
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /** A remote setting: none is fetched, so each reads as its default (off). */
    public boolean getBoolean(String key) {
        return false;
    }

    /** Fetches the remote settings: with no remote-config service, it completes at once. */
    public Task fetch() {
        return Task.done(settings);
    }
}
