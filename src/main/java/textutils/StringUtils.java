/*
 * Static wrappers that let Java call Kotlin's CharSequence contains and split with case-sensitive
 * matching.
 */
package textutils;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string helpers as the first commit calls them: contains (case-sensitive) and split on
 * any of the delimiters (the two trailing arguments are Kotlin's default-argument mask: no limit).
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }

    public static List<String> split(CharSequence text, String[] delimiters, int limit, int mask) {
        // The delimiters are copied into a new array for the vararg; Kotlin's split rejects a
        // negative limit and treats 0 as no limit.
        return StringsKt.split(text, Arrays.copyOf(delimiters, delimiters.length), false, limit);
    }
}
