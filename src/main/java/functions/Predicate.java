/*
 * Single-method test over an untyped value, true when it passes.
 */
package functions;

/** Tests one value. */
public interface Predicate {
    boolean test(Object value);
}
