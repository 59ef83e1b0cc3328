package solo.realtime;

import app.AppHelper;

import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

import wi.e;
import wi.f_2;
import wi.g_2;
import wi.h_2;

public final class SoloOrderSubscriber {
	public static SoloOrderSubscriber instance = new SoloOrderSubscriber();
	public wi.b_2 channel;
	public MessageListener listener;

	/**
	 * Builds a fresh realtime client per call and replaces the stored channel and listener, so
	 * call unsubscribe first or the old listener stays registered.
	 */
	public final void subscribe(String channelId, OrderStatusListener callback) {
		try {
			ClientOptions options = AppHelper.getBaseUrl().contains("staging")
					? new ClientOptions("YOUR_ABLY_STAGING_API_KEY")
					: new ClientOptions("YOUR_ABLY_API_KEY");
			wi.a_2 realtime = new wi.a_2(options);
			// Channel names are always the "solo-" prefix followed by the given id.
			String channelName = "solo-" + channelId;
			wi.b_2 newChannel = realtime.j.a(channelName);
			this.channel = newChannel;
			g_2 attached = g_2.attached;
			AttachListener attachListener = new AttachListener(callback);
			f_2 channelEvent = attached.getChannelEvent();
			// register the attach listener for the channel's attached event
			synchronized (newChannel) {
				newChannel.a.put(attachListener, newChannel.new a_2(channelEvent, attachListener));
			}
			MessageListener messageListener = this.listener = new MessageListener(callback);
			this.channel.q(messageListener);
		} catch (Exception ex) {
			ex.printStackTrace();
			callback.onFailure();
		}
	}

	/**
	 * Does nothing if subscribe never ran; the channel reference is kept, so a second call just
	 * repeats the removals.
	 */
	public final void unsubscribe() {
		e currentChannel = this.channel;
		if (currentChannel != null) {
			MessageListener currentListener = this.listener;
			if (currentListener != null) {
				// remove the message listener from the channel and all its event subscriptions
				synchronized (currentChannel) {
					yi.e.e(e.q, "unsubscribe(); channel = " + currentChannel.c);
					currentChannel.j.b.remove(currentListener);
					for (e.f_2 subscribers : currentChannel.k.values()) {
						subscribers.b.remove(currentListener);
					}
				}
			}
		}
	}

	public static final class AttachListener implements h_2 {
		public final OrderStatusListener listener;

		public AttachListener(OrderStatusListener listener) {
			this.listener = listener;
		}

		@Override
		public final void a(h_2.a_2 change) {
			this.listener.onAttached();
		}
	}

	public static final class MessageListener implements e.e_2 {
		public final OrderStatusListener listener;

		public MessageListener(OrderStatusListener listener) {
			this.listener = listener;
		}

		@Override
		public final void c(Message message) {
			if(message.name.equals("Solo\\Order\\Status")){
				this.listener.onStatusMessage(message);
			}else{
				this.listener.onOrderMessage(message);
			}

		}
	}
}
