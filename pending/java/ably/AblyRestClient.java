package ably;

import io.ably.lib.rest.b_2;

import jm.c0_2;

/**
 * Passes the given rest instance straight to the superclass constructor.
 */
public final class AblyRestClient extends c0_2 {
    public AblyRestClient(b_2 rest) {
        super(rest);
    }
}
