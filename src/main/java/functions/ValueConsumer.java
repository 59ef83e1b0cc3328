/*
 * Terminal callback of a chain; accept may throw any checked exception.
 */
package functions;

/**
 * Receives a value (or an error) at the end of a chain.
 */
public interface ValueConsumer {
    void accept(Object value) throws Exception;
}
