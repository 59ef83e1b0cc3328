/*
 * Tests a single item.
 */
package rx.functions;

/** Tells whether an item passes. */
public interface Predicate {
    boolean test(Object item);
}
