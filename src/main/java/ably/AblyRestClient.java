/*
 * Makes Ably's push features available for a given AblyRest client and adds nothing of its own.
 */
package ably;

import io.ably.lib.push.PushBase;
import io.ably.lib.rest.AblyRest;

public final class AblyRestClient extends PushBase {
    public AblyRestClient(AblyRest rest) {
        super(rest);
    }
}
