/*
 * Cancellable handle; isDisposed reports whether dispose has already taken effect.
 */
package handles;

/**
 * A running subscription that can be cancelled.
 */
public interface SubscriptionHandle {
    void dispose();

    boolean isDisposed();
}
