package config;

import java.util.concurrent.Callable;

/**
 * Part of the remote-config replacement: applies new settings to the manager when run.
 */
public final class InitTask implements Callable<Void> {
    public final AnalyticsManager manager;
    public final FetchConfig config;
    public final int kind;

    public InitTask(AnalyticsManager manager, FetchConfig config, int kind) {
        this.manager = manager;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Void call() {
        manager.settings = config;
        return null;
    }
}
