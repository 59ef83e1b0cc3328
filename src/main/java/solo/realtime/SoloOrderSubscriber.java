/*
 * Keeps one Ably realtime subscription for order updates in a process-wide object; instance and
 * INSTANCE start as the same one. subscribe tears down any earlier client, opens channel "solo-"
 * plus the given id, and routes an attached event to onAttached. Each message goes to
 * onStatusMessage or onOrderMessage according to its name. unsubscribe removes both listeners from
 * the channel and closes the client.
 */
package solo.realtime;

import app.AppHelper;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ChannelBase;
import io.ably.lib.realtime.ChannelEvent;
import io.ably.lib.realtime.ChannelState;
import io.ably.lib.realtime.ChannelStateListener;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

public final class SoloOrderSubscriber {
	public static SoloOrderSubscriber instance = new SoloOrderSubscriber();
	public static SoloOrderSubscriber INSTANCE = instance;
	public Channel channel;
	public MessageListener listener;
	private AblyRealtime realtime;
	private AttachListener attachListener;

	/**
	 * Builds a fresh realtime client per call after releasing the previous one, and replaces the
	 * stored channel and listener.
	 */
	public final void subscribe(String channelId, OrderStatusListener callback) {
		try {
			unsubscribe();
			// Picks the staging options whenever the base URL contains "staging".
			ClientOptions options = AppHelper.getBaseUrl().contains("staging")
					? new ClientOptions("YOUR_ABLY_STAGING_API_KEY")
					: new ClientOptions("YOUR_ABLY_API_KEY");
			AblyRealtime realtime = new AblyRealtime(options);
			this.realtime = realtime;
			// For example, channelId "42" subscribes to channel "solo-42".
			String channelName = "solo-" + channelId;
			Channel newChannel = realtime.channels.get(channelName);
			this.channel = newChannel;
			ChannelState attached = ChannelState.attached;
			AttachListener attachListener = new AttachListener(callback);
			this.attachListener = attachListener;
			ChannelEvent channelEvent = attached.getChannelEvent();
			// register the attach listener for the channel's attached event
			newChannel.on(channelEvent, attachListener);
			MessageListener messageListener = this.listener = new MessageListener(callback);
			// Subscribing implicitly attaches the channel, so the attach listener is registered
			// first to catch the attached event.
			this.channel.subscribe(messageListener);
		} catch (Exception ex) {
			ex.printStackTrace();
			callback.onFailure();
		}
	}

	/**
	 * Each step checks its field for null, so this can run before any subscribe. channel and
	 * listener keep their references afterwards.
	 */
	public final void unsubscribe() {
		Channel currentChannel = this.channel;
		if (currentChannel != null) {
			MessageListener currentListener = this.listener;
			if (currentListener != null) {
				// remove the message listener from the channel and all its event subscriptions
				currentChannel.unsubscribe(currentListener);
			}
			if (this.attachListener != null) {
				currentChannel.off(this.attachListener);
				this.attachListener = null;
			}
		}
		AblyRealtime currentRealtime = this.realtime;
		if (currentRealtime != null) {
			currentRealtime.close();
			this.realtime = null;
		}
	}

	public static final class AttachListener implements ChannelStateListener {
		public final OrderStatusListener listener;

		public AttachListener(OrderStatusListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onChannelStateChanged(ChannelStateChange change) {
			this.listener.onAttached();
		}
	}

	public static final class MessageListener implements ChannelBase.MessageListener {
		public final OrderStatusListener listener;

		public MessageListener(OrderStatusListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onMessage(Message message) {
			// The Java literal is Solo\Order\Status with single backslashes. The name must match
			// exactly, including case, and any other name goes to onOrderMessage.
			if(message.name.equals("Solo\\Order\\Status")){
				this.listener.onStatusMessage(message);
			}else{
				this.listener.onOrderMessage(message);
			}

		}
	}
}
