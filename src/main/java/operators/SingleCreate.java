/*
 * Adapts a callback-style SingleOnSubscribe into a Single, giving each subscriber a fresh Emitter
 * that the source calls once it has a result. The emitter's only state is its done flag. The first
 * onSuccess or onError flips that flag and is delivered; dispose flips it too, so any later signal
 * is dropped.
 */
package operators;

import app.AppHelper;
import app.reactive.core.MaybeObserver;
import app.reactive.core.Single;

import handles.SubscriptionHandle;

import java.util.concurrent.atomic.AtomicBoolean;

import reactive.SingleEmitter;
import reactive.SingleOnSubscribe;

/**
 * A single result produced by a SingleOnSubscribe; the first signal wins, later ones are dropped.
 */
public final class SingleCreate<T> extends Single<T> {
    public final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        // The emitter reaches the observer before the source runs, so the observer can dispose it
        // while the source is still starting.
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            AppHelper.rethrowFatal(error);
            // A throw from the source becomes an error, unless the emitter has already signalled;
            // in that case the error is dropped.
            emitter.onError(error);
        }
    }

    public static final class Emitter<T> implements SingleEmitter<T>, SubscriptionHandle {
        final MaybeObserver<? super T> downstream;
        final AtomicBoolean done = new AtomicBoolean();

        Emitter(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            if (done.compareAndSet(false, true)) {
                // A null value still uses up the one signal but is delivered as an error.
                if (value == null) {
                    downstream.onError(new NullPointerException("onSuccess called with null"));
                } else {
                    downstream.onSuccess(value);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            if (done.compareAndSet(false, true)) {
                downstream.onError(error != null ? error : new NullPointerException("onError called with null"));
            }
        }

        @Override
        public void dispose() {
            // Disposing only marks the emitter done: later signals are dropped, and nothing tells
            // the source to stop.
            done.set(true);
        }

        @Override
        public boolean isDisposed() {
            return done.get();
        }
    }
}
