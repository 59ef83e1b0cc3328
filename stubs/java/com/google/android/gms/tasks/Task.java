package com.google.android.gms.tasks;

/**
 * Stand-in for the Google services task (part of the sign-in and SMS stand-ins): already complete,
 * with a result or a failure; listeners are called at once.
 */
public final class Task<T> {
    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forFailure(Exception failure) {
        return new Task<>(null, failure);
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(failure)) {
            throw type.cast(failure);
        }
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }
}
