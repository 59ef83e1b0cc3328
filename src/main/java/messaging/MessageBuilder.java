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

    /** (hash + the text's hash) times the multiplier: one step of a generated hashCode. */
    public static int combineHash(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }
}
