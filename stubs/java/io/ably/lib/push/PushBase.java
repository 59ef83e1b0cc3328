package io.ably.lib.push;

import io.ably.lib.rest.AblyRest;

/** Replacement of the realtime SDK's push base: the REST client it works through. */
public class PushBase {
    public final AblyRest rest;

    public PushBase(AblyRest rest) {
        this.rest = rest;
    }
}
