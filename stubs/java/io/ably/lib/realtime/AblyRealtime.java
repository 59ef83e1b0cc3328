package io.ably.lib.realtime;

import io.ably.lib.types.ClientOptions;

import java.util.HashMap;
import java.util.Map;

/** Replacement of the realtime SDK's client: its channels, each polling the backend for messages. */
public class AblyRealtime {
    public final ClientOptions options;
    public final Channels channels = new Channels();

    /**
     * Opens no connection, unlike Ably, which connects on creation by default.
     */
    public AblyRealtime(ClientOptions options) {
        this.options = options;
    }

    /** Closes the client: each of its channels stops delivering and polling. */
    public void close() {
        channels.close();
    }

    public final class Channels {
        private final Map<String, Channel> channels = new HashMap<>();

        public synchronized Channel get(String name) {
            return channels.computeIfAbsent(name, n -> new Channel(options, n));
        }

        synchronized void close() {
            channels.values().forEach(ChannelBase::close);
            channels.clear();
        }
    }
}
