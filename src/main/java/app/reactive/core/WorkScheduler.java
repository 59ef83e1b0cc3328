/*
 * Runs tasks on workers that subclasses create. scheduleDirect makes a fresh worker for each task,
 * wraps the task in a SchedulerRunnable tied to that worker, schedules it with zero delay and
 * returns the wrapper as the handle. When the task finishes, or when the handle is disposed first,
 * that worker is disposed, so each worker created here serves one task.
 */
package app.reactive.core;

import handles.SubscriptionHandle;

import java.util.concurrent.TimeUnit;

import schedulers.ExecutorWorker;

public abstract class WorkScheduler {
    static {
        // The drift tolerance is read from the system properties but not kept
        TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    public SubscriptionHandle scheduleDirect(Runnable run) {
        return scheduleWithNewWorker(run);
    }

    public SubscriptionHandle scheduleWithNewWorker(Runnable run) {
        final Worker w = createWorker();

        final Runnable decoratedRun = run;

        // The wrapper keeps the worker, so disposing the handle ends that worker.
        SchedulerRunnable sr = new SchedulerRunnable(decoratedRun, w);

        w.scheduleDelayed(sr,0L,TimeUnit.NANOSECONDS);

        return sr;
    }

    public static abstract class Worker implements SubscriptionHandle {

        /**
         * Gets the current time from the scheduler in an unit/scale
         * that is appropriate for the {@link #scheduleDelayed(Runnable, long, TimeUnit)} method.
         * @return the current time
         */
        public final long now() {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Wall-clock milliseconds; converting milliseconds to milliseconds leaves the value
            // unchanged.
            return unit.convert(System.currentTimeMillis(), unit);
        }

        public SubscriptionHandle schedule(Runnable run) {
            return scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract SubscriptionHandle scheduleDelayed(Runnable run, long delay, TimeUnit unit);

    }

    public static final class SchedulerRunnable
            implements Runnable, SubscriptionHandle {

        public final Runnable delegate;
        public final Worker worker;
        /**
         * Holds the running thread only while run executes, so dispose can tell whether it is
         * being called from inside the task.
         */
        public Thread thread;

        public SchedulerRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public final void run() {
            thread = Thread.currentThread();
            try {

                delegate.run();

            } finally {
                // Runs even when the task throws, so the worker is released on every path.
                dispose();
                thread = null;
            }
        }

        @Override
        public final void dispose() {
            // Disposing from inside the task shuts the worker's executor down directly
            if (thread == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ExecutorWorker nw = (ExecutorWorker)worker;
                if (!nw.disposed) {
                    nw.disposed = true;
                    nw.executor.shutdown();
                }
                return;
            }
            // From any other thread, or for any other worker type, the worker's own dispose is
            // used.
            worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Reports the worker's state, because the task wrapper keeps no flag of its own.
            return worker.isDisposed();
        }
    }
}
