package io.ably.lib.rest;

import io.ably.lib.types.ClientOptions;

/** Replacement of the realtime SDK's REST client: only its options. */
public class AblyRest {
    public final ClientOptions options;

    public AblyRest(ClientOptions options) {
        this.options = options;
    }
}
