package io.ably.lib.realtime;

/** Replacement of the realtime SDK: a channel's state. */
public enum ChannelState {
    attaching(null), attached(ChannelEvent.attached), failed(ChannelEvent.failed);

    private final ChannelEvent event;

    ChannelState(ChannelEvent event) {
        this.event = event;
    }

    public ChannelEvent getChannelEvent() {
        return event;
    }
}
