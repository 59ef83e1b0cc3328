/*
 * Exercises the reactive core on its own. An anonymous Flowable whose subscription hands out at
 * most two items across its requests is driven by a recording subscriber. The shared scheduler's
 * direct scheduling is checked for running off the test thread and for shutting its worker down
 * afterward. The helper subscriber requests its fixed amount from inside onSubscribe, so every
 * signal lands synchronously in the caller's list in arrival order. Completion is recorded as the
 * string "done" and an error as the Throwable itself.
 */
package app.reactive.core;

import handles.SubscriptionHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import rx.schedulers.Schedulers;
import schedulers.ExecutorWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ReactiveCoreTest {
    /** A plain subscriber gets the items it asks for, a request of zero is refused with an error, and a failing source leaves subscribe as a NullPointerException carrying the failure. */
    @Test
    public void aFlowableDeliversToAPlainSubscriber() {
        Flowable<String> menu = new Flowable<String>() {
            @Override
            public void subscribeActual(Subscriber<? super String> s) {
                s.onSubscribe(new Subscription() {
                    // Counts the items already emitted and is kept across request calls, so a
                    // later request continues where the last one stopped and never passes two
                    // items.
                    int next;

                    @Override
                    public void request(long n) {
                        // Stops at n items or at two in total, whichever comes first; with n = 5
                        // it emits both items and leaves the loop once next reaches 2.
                        for (long i = 0; i < n && next < 2; i++) {
                            s.onNext(next++ == 0 ? "burger" : "fries");
                        }
                        // Completes in the same request call, right after the second item, which
                        // gives the recorded order burger, fries, done.
                        if (next == 2) {
                            s.onComplete();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        };
        List<Object> seen = new ArrayList<>();
        menu.subscribe(subscriber(seen, 5));
        assertEquals(List.of("burger", "fries", "done"), seen);
        List<Object> refused = new ArrayList<>();
        // With n = 0 this subscription emits nothing and never completes, so the
        // IllegalArgumentException at index 0 is the only signal the test relies on.
        menu.subscribe(subscriber(refused, 0));
        assertTrue(refused.get(0) instanceof IllegalArgumentException);
        Flowable<String> failing = new Flowable<String>() {
            @Override
            public void subscribeActual(Subscriber<? super String> s) {
                throw new IllegalStateException("no menu");
            }
        };
        NullPointerException e = assertThrows(NullPointerException.class, () -> failing.subscribe(subscriber(new ArrayList<>(), 1)));
        assertEquals("no menu", e.getCause().getMessage());
    }

    /** Direct work runs on a worker thread of its own, whose worker is disposed once the work is done. */
    @Test
    public void directWorkRunsOnItsOwnWorker() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // A one-slot array so the lambda can record the thread it ran on.
        Thread[] thread = new Thread[1];
        // The cast holds because scheduleDirect here returns the SchedulerRunnable, and that
        // object exposes the worker the test inspects afterward.
        WorkScheduler.SchedulerRunnable task = (WorkScheduler.SchedulerRunnable) Schedulers.SCHEDULER.scheduleDirect(() -> {
            thread[0] = Thread.currentThread();
            ran.countDown();
        });
        // Awaiting the latch also makes the lambda's write to thread[0] visible before the
        // comparison below.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), thread[0]);
        ExecutorWorker worker = (ExecutorWorker) task.worker;
        // Waiting for the worker's executor to terminate shows the worker was shut down after the
        // task, not only that the task ran.
        assertTrue(worker.executor.awaitTermination(5, TimeUnit.SECONDS));
        SubscriptionHandle handle = task;
        assertTrue(handle.isDisposed());
    }

    /**
     * Builds a recording subscriber that asks for a fixed count once, on subscribe, and never
     * requests more; 0 is passed through unchanged so the refusal can be seen.
     */
    private static Subscriber<String> subscriber(List<Object> seen, long request) {
        return new Subscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(request);
            }

            @Override
            public void onNext(String item) {
                seen.add(item);
            }

            @Override
            public void onError(Throwable t) {
                seen.add(t);
            }

            @Override
            public void onComplete() {
                seen.add("done");
            }
        };
    }
}
