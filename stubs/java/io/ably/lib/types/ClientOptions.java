package io.ably.lib.types;

/**
 * Replacement of the realtime SDK's client options (the SDK is not on Maven Central): the key, and
 * the host whose channels the replacement polls (rest.ably.io, which the setting app.host.map
 * sends to the stub backend).
 */
public class ClientOptions {
    public String key;
    public String restHost = "rest.ably.io";
    public boolean tls = true;
    public boolean pushFullWait;

    public ClientOptions() {
    }

    public ClientOptions(String key) {
        this.key = key;
    }
}
