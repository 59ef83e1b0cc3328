/*
 * Delegates to Objects.equals: two nulls are equal, one null is unequal, otherwise a.equals(b)
 * decides.
 */
package utils;

import java.util.Objects;

/** Null-safe equality (the feedback form compares the concept key with it). */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
