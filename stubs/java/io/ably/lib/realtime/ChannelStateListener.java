package io.ably.lib.realtime;

/** Replacement of the realtime SDK: hears a channel's state changes. */
public interface ChannelStateListener {
    void onChannelStateChanged(ChannelStateChange stateChange);

    class ChannelStateChange {
        public final ChannelState current;

        public ChannelStateChange(ChannelState current) {
            this.current = current;
        }
    }
}
