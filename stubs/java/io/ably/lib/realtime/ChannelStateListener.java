package io.ably.lib.realtime;

/** Replacement of the realtime SDK's channel state listener. */
public interface ChannelStateListener {
    void onChannelStateChanged(ChannelStateChange stateChange);

    /**
     * Lacks the reason and resumed fields that the SDK's state change carries.
     */
    final class ChannelStateChange {
        public final ChannelEvent event;
        public final ChannelState current;
        public final ChannelState previous;

        public ChannelStateChange(ChannelEvent event, ChannelState current, ChannelState previous) {
            this.event = event;
            this.current = current;
            this.previous = previous;
        }
    }
}
