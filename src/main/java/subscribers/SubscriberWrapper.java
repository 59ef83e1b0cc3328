/*
 * Sits between an upstream and a plain Reactive Streams subscriber, and is itself the Subscription
 * handed downstream, so requests and cancels pass its checks before reaching upstream. The done
 * flag, set by the first terminal signal, gates every later signal.
 */
package subscribers;

import app.reactive.core.FlowableSubscriber;
import jl.ErrorHooks;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * How Flowable subscribes a plain Reactive Streams subscriber: signals pass on until the first
 * terminal one; a second subscription and a request of less than one are refused with an error
 * (rules 2.12 and 3.9).
 */
public final class SubscriberWrapper<T> implements FlowableSubscriber<T>, Subscription {
    final Subscriber<? super T> downstream;
    Subscription upstream;
    /**
     * Set by the first onError or onComplete; after that onNext is dropped and a further error
     * goes to ErrorHooks instead.
     */
    boolean done;

    public SubscriberWrapper(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (upstream == null) {
            // Stored before downstream.onSubscribe so that a request made from inside that call
            // already reaches upstream.
            upstream = s;
            downstream.onSubscribe(this);
        } else {
            s.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(T t) {
        if (!done) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A late error is reported to ErrorHooks so it is not lost, while the downstream still
            // sees only one terminal signal.
            ErrorHooks.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public void request(long n) {
        if (n <= 0) {
            // Example: request(0) cancels upstream and ends the downstream with an
            // IllegalArgumentException whose message names 0.
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
        } else {
            upstream.request(n);
        }
    }

    @Override
    public void cancel() {
        if (upstream != null) {
            upstream.cancel();
        }
    }
}
