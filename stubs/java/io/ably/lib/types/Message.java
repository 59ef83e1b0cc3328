package io.ably.lib.types;

/** Replacement of the realtime SDK: one message on a channel, its event name and its data. */
public class Message {
    public String id;
    public String name;
    public Object data;
}
