package messaging;

import app.cache.AppCache;

/**
 * Gives the key of the store the order is placed with, which the menu's per-store prices use.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String build() {
        return AppCache.getInstance().getOrderStore().getId();
    }

    /** A builder that starts with the text. */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
