/*
 * Static helper for handing a subscription to a ResourceHolder.
 */
package rx.internal.disposables;

import handles.SubscriptionHandle;

/** Puts a subscription in a holder; one handed to a disposed holder is cancelled at once. */
public final class DisposableHelper {
    private DisposableHelper() {
    }

    /**
     * Returns false when the handle was cancelled. A previously held handle is overwritten, not
     * disposed.
     */
    public static boolean replace(ResourceHolder holder, SubscriptionHandle handle) {
        if (holder.isDisposed()) {
            handle.dispose();
            return false;
        }
        holder.set(handle);
        return true;
    }
}
