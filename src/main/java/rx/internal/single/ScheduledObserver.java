/*
 * A scheduler runs this object as a Runnable, and it subscribes to the source on that thread. It
 * passes each result straight on and keeps the upstream handle so that dispose reaches both.
 */
package rx.internal.single;

import app.reactive.core.MaybeObserver;
import app.reactive.core.Single;
import handles.SubscriptionHandle;
import rx.internal.disposables.ResourceHolder;

/**
 * Subscribes to a source when run (on a scheduler's thread) and passes its result on; resource
 * holds the scheduled work, so disposing this cancels it.
 */
public final class ScheduledObserver<T> implements MaybeObserver<T>, SubscriptionHandle, Runnable {
    final MaybeObserver<? super T> downstream;
    final Single<T> source;
    /**
     * The scheduled task's handle is placed here, so disposing it cancels a run that has not
     * started.
     */
    public final ResourceHolder resource = new ResourceHolder();
    /**
     * Volatile because it is set on the worker thread and may be read by dispose on another.
     */
    private volatile SubscriptionHandle upstream;

    public ScheduledObserver(MaybeObserver<? super T> downstream, Single<T> source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public void run() {
        source.subscribe(this);
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        upstream = handle;
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        // If dispose comes before run, upstream is still null and only the scheduled work is
        // cancelled.
        resource.dispose();
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // Only the holder's flag counts.
        return resource.isDisposed();
    }
}
