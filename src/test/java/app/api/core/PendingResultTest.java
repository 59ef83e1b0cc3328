/*
 * Checks two helpers used with a pending result. One is a per-thread flag that another thread
 * reads as its default, with a value type that depends on the constructor's argument. The other is
 * a finalizer that must release the pending result's held value exactly once.
 */
package app.api.core;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A pending result's helpers: its per-thread flag, and the finalizer that releases its result. */
public class PendingResultTest {
    @Test
    public void flagPerThreadAndReleaseOnFinalize() throws Throwable {
        TypedThreadLocal flag = new TypedThreadLocal(0);
        // Set on the test thread only, so the thread started below must still see the default.
        flag.set(true);
        AtomicReference<Object> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(flag.get()));
        thread.start();
        thread.join();
        // The argument 0 gives a Boolean default, and the argument 1 on the next line gives 0L.
        assertEquals(Boolean.FALSE, other.get());
        assertEquals(0L, new TypedThreadLocal(1).get());

        int[] released = {0};
        // An empty anonymous subclass is enough here; the test sets its field directly.
        BasePendingResult<Releasable> pending = new BasePendingResult<Releasable>() {
        };
        pending.v = () -> released[0]++;
        // Called directly rather than waiting for garbage collection; the counter must reach
        // exactly 1.
        new ResultFinalizer(pending).finalize();
        assertEquals(1, released[0]);
    }
}
