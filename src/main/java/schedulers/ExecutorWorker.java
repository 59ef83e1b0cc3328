/*
 * Each worker owns one scheduled thread, so its tasks run one after another. Disposing the worker
 * shuts the thread down. Each task's handle can cancel that task alone.
 */
package schedulers;

import app.reactive.core.WorkScheduler;
import handles.SubscriptionHandle;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** A scheduler's worker: its tasks run in order on a thread of its own; disposing it stops that thread. */
public final class ExecutorWorker extends WorkScheduler.Worker {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public volatile boolean disposed;

    @Override
    public SubscriptionHandle scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        // After disposal nothing is scheduled, and the handle already reports itself disposed.
        Future<?> future = disposed ? null : executor.schedule(run, delay, unit);
        return new SubscriptionHandle() {
            @Override
            public void dispose() {
                if (future != null) {
                    // cancel(true) also interrupts the task if it is running.
                    future.cancel(true);
                }
            }

            @Override
            public boolean isDisposed() {
                // A task that was never scheduled or has finished counts as disposed.
                return future == null || future.isDone();
            }
        };
    }

    @Override
    public void dispose() {
        // Only the first call shuts down. shutdownNow interrupts the running task and drops queued
        // ones.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
