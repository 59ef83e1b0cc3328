package io.ably.lib.realtime;

/** Replacement of the realtime SDK: a channel got from the client's channels. */
public class Channel extends ChannelBase {
    Channel(String name) {
        super(name);
    }
}
