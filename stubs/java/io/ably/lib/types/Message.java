package io.ably.lib.types;

/** Replacement of the realtime SDK's message: its name and its data (a JSON text here). */
public class Message {
    public String id;
    public String name;
    public Object data;
    public long timestamp;
}
