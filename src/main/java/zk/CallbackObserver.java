package zk;

import app.reactive.core.Observer;

import functions.ValueConsumer;

import handles.SubscriptionHandle;

import jl.ErrorHooks;

/** Hands each value to one consumer and an error to the other; a failing consumer ends the chain. */
public final class CallbackObserver<T> implements Observer<T> {
    private final ValueConsumer onNext;
    private final ValueConsumer onError;
    private SubscriptionHandle handle;

    public CallbackObserver(ValueConsumer onNext, ValueConsumer onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(SubscriptionHandle d) {
        handle = d;
    }

    @Override
    public void onNext(T value) {
        try {
            onNext.accept(value);
        } catch (Exception e) {
            handle.dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Exception e) {
            ErrorHooks.onError(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
