package io.ably.lib.realtime;

/** Replacement of the realtime SDK: what a channel's state change is called. */
public enum ChannelEvent { attached, failed }
