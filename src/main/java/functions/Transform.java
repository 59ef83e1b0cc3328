/*
 * Single mapping step over untyped values; apply may throw checked exceptions.
 */
package functions;

/**
 * Maps one value to another.
 */
public interface Transform {
    Object apply(Object value) throws Exception;
}
