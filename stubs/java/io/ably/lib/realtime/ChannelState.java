package io.ably.lib.realtime;

/** Replacement of the realtime SDK's channel states, each with the event that enters it. */
public enum ChannelState {
    initialized, attaching, attached, detaching, detached, failed, suspended;

    public ChannelEvent getChannelEvent() {
        return ChannelEvent.valueOf(name());
    }
}
