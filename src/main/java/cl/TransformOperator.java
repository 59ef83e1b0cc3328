/*
 * A non-instantiable holder for TransformObserver, which sits between a source and its observer.
 * It forwards subscription and terminal signals unchanged, and passes a value only when test.g
 * returns true for it. An exception from the test disposes the upstream and ends the chain with
 * that error.
 */
package cl;

import app.reactive.core.Observer;

import handles.SubscriptionHandle;

import vk.Predicate;

/** Passes on only the values that pass a test. */
public final class TransformOperator {
    private TransformOperator() {
    }

    public static final class TransformObserver<T> implements Observer<T> {
        private final Observer<? super T> downstream;
        private final Predicate test;
        /**
         * Kept from onSubscribe so a failing test can stop the source.
         */
        private SubscriptionHandle handle;

        public TransformObserver(Observer<? super T> downstream, Predicate test) {
            this.downstream = downstream;
            this.test = test;
        }

        @Override
        public void onSubscribe(SubscriptionHandle d) {
            handle = d;
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(T value) {
            boolean pass;
            // Only the test sits inside the try. An exception thrown by downstream.onNext
            // therefore propagates instead of being reported as a test failure.
            try {
                pass = test.g(value);
            } catch (RuntimeException e) {
                // Upstream is disposed first, then the error is sent, and the return skips
                // forwarding the value.
                handle.dispose();
                downstream.onError(e);
                return;
            }
            if (pass) {
                downstream.onNext(value);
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
    }
}
