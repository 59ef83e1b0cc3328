/*
 * Ably client options that differ from ClientOptions only in setting pushFullWait to true.
 */
package app.realtime.config;

import io.ably.lib.types.ClientOptions;

public final class AblyClientOptions extends ClientOptions {
    public AblyClientOptions() {
        this.pushFullWait = true;
    }
}
