/*
 * Subscribes to every source in turn and stores each result in the slot for its index. A counter
 * of pending results and one done flag make sure the observer gets exactly one terminal signal.
 * Disposing the shared handle marks it done and cancels each inner subscription.
 */
package rx.internal.single;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.AppHelper;
import app.reactive.core.MaybeObserver;
import app.reactive.core.Single;
import functions.Transform;
import handles.SubscriptionHandle;

/**
 * Waits for every source and hands their results, in the sources' order, to the zipper; the first
 * error ends it.
 */
public final class ZipSource<T> extends Single<T> {
    final Single[] sources;
    final Transform zipper;

    public ZipSource(Single[] sources, Transform zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // One slot per source, so results keep the sources' order however they finish.
        Object[] results = new Object[sources.length];
        AtomicInteger remaining = new AtomicInteger(sources.length);
        // Whichever of the last success, the first error or dispose happens first claims this
        // flag.
        AtomicBoolean done = new AtomicBoolean();
        SubscriptionHandle[] handles = new SubscriptionHandle[sources.length];
        SubscriptionHandle all = new SubscriptionHandle() {
            @Override
            public void dispose() {
                done.set(true);
                for (SubscriptionHandle handle : handles) {
                    if (handle != null) {
                        handle.dispose();
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return done.get();
            }
        };
        // The observer gets the handle before any source starts, so it can cancel while the
        // sources are still subscribing.
        observer.onSubscribe(all);
        // Subscribing stops once done is set, for example when source 0 fails synchronously.
        for (int i = 0; i < sources.length && !done.get(); i++) {
            int index = i;
            sources[i].subscribe(new MaybeObserver<Object>() {
                @Override
                public void onSubscribe(SubscriptionHandle handle) {
                    handles[index] = handle;
                }

                @Override
                public void onSuccess(Object value) {
                    results[index] = value;
                    // With three sources, whichever succeeds last takes the count from 1 to 0 and
                    // calls the zipper.
                    if (remaining.decrementAndGet() == 0 && done.compareAndSet(false, true)) {
                        Object zipped;
                        try {
                            // The zipper gets a copy of the array.
                            zipped = zipper.apply(results.clone());
                        } catch (Throwable error) {
                            AppHelper.rethrowFatal(error);
                            observer.onError(error);
                            return;
                        }
                        observer.onSuccess((T) zipped);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Only the first error reaches the observer. It cancels the other sources, and
                    // later errors are ignored.
                    if (done.compareAndSet(false, true)) {
                        all.dispose();
                        observer.onError(error);
                    }
                }

                // Completion without a value is ignored.
                @Override
                public void onComplete() {
                }
            });
        }
    }
}
