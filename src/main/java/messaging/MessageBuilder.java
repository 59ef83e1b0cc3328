/*
 * Every store-key getter here, meaning build and its aliases, reads the order store's id from the
 * shared app cache on each call. The answer therefore follows whatever store the cache holds at
 * that moment. The text starters all return a fresh StringBuilder holding the given start, and the
 * two hash helpers compute the same value.
 */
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

    // The store key and text starts under the names the cart and checkout use.
    public static String getStoreId() {
        return build();
    }

    public static String getStoreKey() {
        return build();
    }

    public static StringBuilder start(String start) {
        return startWith(start);
    }

    public static StringBuilder of(String start) {
        return startWith(start);
    }

    public static StringBuilder create(String start) {
        return startWith(start);
    }

    public static StringBuilder builder(String start) {
        return startWith(start);
    }

    /** A hash step: the text's hash added to the running value times the multiplier. */
    public static int addHash(String text, int value, int multiplier) {
        // For example, text "a" (hash 97), value 0 and multiplier 31 give (0 + 97) * 31 = 3007.
        // Larger values wrap silently on int overflow.
        return (value + text.hashCode()) * multiplier;
    }

    public static String getPriceListKey() {
        return build();
    }

    /** (hash + the text's hash) times the multiplier: one step of a generated hashCode. */
    public static int combineHash(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }
}
