package io.ably.lib.realtime;

/** Replacement of the realtime SDK's channel events. */
public enum ChannelEvent {
    initialized, attaching, attached, detaching, detached, failed, suspended, update
}
