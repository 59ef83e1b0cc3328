package config;

/**
 * Replacement for the remote-config settings: how long fetched values stay fresh, in seconds.
 */
public final class FetchConfig {
    public final long delay;

    public FetchConfig(Builder builder) {
        this.delay = builder.delay;
    }

    public static final class Builder {
        long delay = 12 * 60 * 60;

        public Builder setDelay(long seconds) {
            this.delay = seconds;
            return this;
        }
    }
}
