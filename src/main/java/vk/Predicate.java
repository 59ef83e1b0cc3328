/*
 * A single-method interface: g returns whether the given value passes the test.
 */
package vk;

/** A test on a value (the project's predicate for its reactive chains). */
public interface Predicate {
    boolean g(Object value);
}
