package messaging;

import app.cache.AppCache;

/**
 * Gives the key of the store the order is placed with, which the menu's per-store prices use, and
 * starts texts built from parts.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String build() {
        return AppCache.getInstance().getOrderStore().getId();
    }

    public static String currentStoreId() {
        return build();
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return startWith(start);
    }

    /** Adds the text's hash to a running hash and scales the sum: (hash + text.hashCode()) * factor. */
    public static int addHash(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}
