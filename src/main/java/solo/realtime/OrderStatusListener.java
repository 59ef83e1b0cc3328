/*
 * Callbacks that SoloOrderSubscriber drives: status messages, other order messages, channel attach
 * and setup failure.
 */
package solo.realtime;

import io.ably.lib.types.Message;

public interface OrderStatusListener {
	void onStatusMessage(Message message);
	void onOrderMessage(Message message);
	void onAttached();
	void onFailure();
}
