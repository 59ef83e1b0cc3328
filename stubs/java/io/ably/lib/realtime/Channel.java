package io.ably.lib.realtime;

import io.ably.lib.types.ClientOptions;

/** Replacement of the realtime SDK's channel (see ChannelBase). */
public class Channel extends ChannelBase {
    Channel(ClientOptions options, String name) {
        super(options, name);
    }
}
