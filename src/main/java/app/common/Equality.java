/*
 * Null-safe equality that delegates to Objects.equals, so two nulls are equal and a single null is
 * not.
 */
package app.common;

import java.util.Objects;

/** Null-safe equality of two fields. */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
