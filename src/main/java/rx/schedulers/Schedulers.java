package rx.schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import handles.SubscriptionHandle;
import rx.core.WorkScheduler;

/** The scheduler for background work (requests and their set-up): a shared pool of threads. */
public final class Schedulers {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static final WorkScheduler SCHEDULER = work -> {
        Future<?> future = POOL.submit(work);
        return new SubscriptionHandle() {
            @Override
            public void dispose() {
                future.cancel(true);
            }

            @Override
            public boolean isDisposed() {
                return future.isCancelled();
            }
        };
    };

    private Schedulers() {
    }
}
