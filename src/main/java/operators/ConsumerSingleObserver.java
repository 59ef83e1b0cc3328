/*
 * Terminates a reactive chain by handing its one value or error to two consumers. The upstream
 * handle is stored on subscribe so that dispose can cancel it. Once disposed, neither signal
 * reaches a consumer.
 */
package operators;

import app.AppHelper;
import app.reactive.core.MaybeObserver;

import functions.ValueConsumer;

import handles.SubscriptionHandle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Ends a chain: hands the result to one consumer and an error to the other.
 */
public final class ConsumerSingleObserver<T> implements MaybeObserver<T>, SubscriptionHandle {
    final ValueConsumer onSuccess;
    final ValueConsumer onError;
    final AtomicReference<SubscriptionHandle> upstream = new AtomicReference<>();
    volatile boolean disposed;

    public ConsumerSingleObserver(ValueConsumer onSuccess, ValueConsumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        upstream.set(handle);
    }

    @Override
    public void onSuccess(T value) {
        if (disposed) {
            return;
        }
        try {
            onSuccess.accept(value);
        } catch (Throwable error) {
            // A consumer's exception goes to AppHelper.rethrowFatal and then, if that returns, is
            // logged. It never reaches the other consumer.
            AppHelper.rethrowFatal(error);
            AppHelper.logObject(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (disposed) {
            return;
        }
        try {
            onError.accept(error);
        } catch (Throwable inner) {
            AppHelper.rethrowFatal(inner);
            AppHelper.logObject(inner);
        }
    }

    /**
     * A completion without a value is ignored: neither consumer is called.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        disposed = true;
        // getAndSet swaps the handle out atomically, so concurrent dispose calls cancel the
        // upstream at most once.
        SubscriptionHandle handle = upstream.getAndSet(null);
        if (handle != null) {
            handle.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
