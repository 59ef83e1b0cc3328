/*
 * A static factory that returns a fresh builder already holding the given text.
 */
package outline;

/** Outlined helper: a builder that starts with the given text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
