/*
 * Chains two single results: the outer value goes through the mapper to get a second source, whose
 * signals Inner forwards downstream. The single slot named current holds first the outer
 * subscription and then the inner one, so dispose cancels whichever stage is running. Errors and
 * completion from either stage pass straight through.
 */
package operators;

import app.AppHelper;
import app.reactive.core.MaybeObserver;
import app.reactive.core.SingleSource;

import functions.Transform;

import handles.SubscriptionHandle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Turns a result into a second single (through the mapper) and passes that one's result on.
 */
public final class FollowUpObserver<T, R> implements MaybeObserver<T>, SubscriptionHandle {
    final MaybeObserver<? super R> downstream;
    final Transform mapper;
    final AtomicReference<SubscriptionHandle> current = new AtomicReference<>();
    volatile boolean disposed;

    public FollowUpObserver(MaybeObserver<? super R> downstream, Transform mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        current.set(handle);
        // The downstream receives this observer as its handle rather than the upstream's, so its
        // dispose reaches the current stage.
        downstream.onSubscribe(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T value) {
        SingleSource<R> next;
        try {
            next = (SingleSource<R>) mapper.apply(value);
            // A null source becomes an error sent downstream instead of failing later at
            // subscribe.
            if (next == null) {
                throw new NullPointerException("The mapper returned a null source");
            }
        } catch (Throwable error) {
            AppHelper.rethrowFatal(error);
            downstream.onError(error);
            return;
        }
        // Checked after mapping, so a dispose that lands during the mapper keeps the second source
        // from being subscribed. Nothing is then signalled downstream.
        if (!disposed) {
            next.subscribe(new Inner());
        }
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
        disposed = true;
        SubscriptionHandle handle = current.getAndSet(null);
        if (handle != null) {
            handle.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    final class Inner implements MaybeObserver<R> {
        @Override
        public void onSubscribe(SubscriptionHandle handle) {
            // Catches a dispose that came after the check in onSuccess but before this subscribe:
            // the new handle is cancelled at once.
            if (disposed) {
                handle.dispose();
            } else {
                current.set(handle);
            }
        }

        @Override
        public void onSuccess(R value) {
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
    }
}
