/*
 * The holder is the atomic reference itself.
 */
package rx.internal.disposables;

import java.util.concurrent.atomic.AtomicReference;

import handles.SubscriptionHandle;

/** Holds one subscription at a time; disposing it cancels the one held. */
public final class ResourceHolder extends AtomicReference<SubscriptionHandle> implements SubscriptionHandle {
    private volatile boolean disposed;

    @Override
    public void dispose() {
        // The flag is set before the handle is taken, so a replace that comes later cancels its
        // handle.
        disposed = true;
        // getAndSet(null) means a handle is disposed only once, even if dispose is called twice at
        // the same time.
        SubscriptionHandle handle = getAndSet(null);
        if (handle != null) {
            handle.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
