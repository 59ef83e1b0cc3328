/*
 * Holds the single background scheduler instance.
 */
package rx.schedulers;

import app.reactive.core.WorkScheduler;
import schedulers.ExecutorWorker;

/** The scheduler for background work (requests and their set-up): each task on a worker thread of its own. */
public final class Schedulers {
    public static final WorkScheduler SCHEDULER = new WorkScheduler() {
        @Override
        public Worker createWorker() {
            // Each worker is new and starts its own thread.
            return new ExecutorWorker();
        }
    };

    private Schedulers() {
    }
}
