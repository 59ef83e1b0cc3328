/*
 * Collects subscription handles so one dispose call cancels them all. Any handle added after that
 * is cancelled straight away. The set's own monitor guards the list and the disposed flag, and
 * each handle's dispose runs outside that lock.
 */
package disposables;

import handles.SubscriptionHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds subscriptions so that they can all be cancelled together.
 */
public final class SubscriptionSet implements SubscriptionHandle {
    private final List<SubscriptionHandle> handles;
    private boolean disposed;

    public SubscriptionSet(int capacity) {
        // capacity only sizes the backing list at the start; the list still grows past it.
        handles = new ArrayList<>(capacity);
    }

    /** Keeps the subscription; once the set is disposed it is cancelled at once instead. */
    public boolean add(SubscriptionHandle handle) {
        synchronized (this) {
            if (!disposed) {
                handles.add(handle);
                return true;
            }
        }
        // Reached only after disposal: the handle is cancelled outside the lock, and false tells
        // the caller it was not kept.
        handle.dispose();
        return false;
    }

    @Override
    public void dispose() {
        List<SubscriptionHandle> cancelled;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is copied and cleared under the lock so the loop can run without holding
            // it. A second dispose returns at the check above.
            cancelled = new ArrayList<>(handles);
            handles.clear();
        }
        for (SubscriptionHandle handle : cancelled) {
            handle.dispose();
        }
    }

    @Override
    public synchronized boolean isDisposed() {
        return disposed;
    }
}
