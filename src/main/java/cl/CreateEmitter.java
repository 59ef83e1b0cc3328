/*
 * Forwards signals to one downstream observer until either a terminal signal or dispose sets the
 * shared done flag. After that, all later signals are dropped.
 */
package cl;

import app.reactive.core.Observer;
import app.reactive.core.Sink;

import handles.SubscriptionHandle;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands a request's answer, given from a callback, to the chain's observer; once disposed (a newer
 * request replaced this one) or ended, later signals are dropped.
 */
public final class CreateEmitter<T> implements Sink<T>, Observer<T>, SubscriptionHandle {
    private final Observer<? super T> downstream;
    private final AtomicBoolean done = new AtomicBoolean();

    public CreateEmitter(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(SubscriptionHandle d) {
    }

    @Override
    public void onNext(T value) {
        // Values do not set done, so any number may pass while the emitter is still live.
        if (!done.get()) {
            downstream.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        // compareAndSet lets only the first of onError and onComplete through, so downstream gets
        // at most one terminal signal, even from racing threads.
        if (done.compareAndSet(false, true)) {
            downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (done.compareAndSet(false, true)) {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Disposing reuses the done flag, so a disposed emitter silently drops values, errors and
        // completion alike.
        done.set(true);
    }

    @Override
    public boolean isDisposed() {
        return done.get();
    }
}
