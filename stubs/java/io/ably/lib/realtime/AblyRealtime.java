package io.ably.lib.realtime;

import io.ably.lib.types.ClientOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the realtime SDK's client: its channels read the messages the stub backend keeps
 * per channel (GET realtime/channels/{name}/messages on the backend host, which the app.host.map
 * setting may send elsewhere).
 */
public class AblyRealtime {
    public final Channels channels = new Channels();

    public AblyRealtime(ClientOptions options) {
    }

    public static final class Channels {
        private final Map<String, Channel> byName = new HashMap<>();

        public synchronized Channel get(String name) {
            return byName.computeIfAbsent(name, Channel::new);
        }
    }
}
