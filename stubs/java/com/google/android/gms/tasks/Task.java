package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the Google services task (with the location, places, sign-in and SMS stand-ins): a result
 * or a failure that arrives once; listeners hear of it on the main thread.
 */
public class Task<TResult> {
    final CountDownLatch done = new CountDownLatch(1);
    private TResult result;
    private Exception failure;
    private final List<Runnable> waiting = new ArrayList<>();

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null);
        return task;
    }

    public static <T> Task<T> forFailure(Exception failure) {
        Task<T> task = new Task<>();
        task.complete(null, failure);
        return task;
    }

    /**
     * A second completion overwrites result and failure; the SDK's completion source throws on it.
     */
    void complete(TResult result, Exception failure) {
        List<Runnable> listeners;
        synchronized (this) {
            this.result = result;
            this.failure = failure;
            done.countDown();
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        listeners.forEach(this::post);
    }

    private void post(Runnable listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.run();
        } else {
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }

    private Task<TResult> whenDone(Runnable listener) {
        synchronized (this) {
            if (done.getCount() > 0) {
                waiting.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public synchronized boolean isSuccessful() {
        return isComplete() && failure == null;
    }

    public synchronized Exception getException() {
        return failure;
    }

    /**
     * Returns null while the task is pending; the SDK throws IllegalStateException instead.
     */
    public synchronized TResult getResult() {
        if (failure != null) {
            throw new RuntimeExecutionException(failure);
        }
        return result;
    }

    public synchronized <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (type.isInstance(failure)) {
            throw type.cast(failure);
        }
        return getResult();
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenDone(() -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (failure != null) {
                listener.onFailure(failure);
            }
        });
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenDone(() -> listener.onComplete(this));
    }
}
