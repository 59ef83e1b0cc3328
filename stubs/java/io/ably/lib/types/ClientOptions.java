package io.ably.lib.types;

/** Replacement of the realtime SDK: the client's key (the stub backend needs none). */
public class ClientOptions {
    public String key;

    public ClientOptions(String key) {
        this.key = key;
    }
}
