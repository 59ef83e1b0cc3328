package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the SDK's task: a finished result (or failure) handed to the listeners on the main
 * thread as they are added.
 */
public final class Task {
    private final Object result;
    private final Exception failure;

    private Task(Object result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static Task done(Object result) {
        return new Task(result, null);
    }

    /**
     * Posted at once and never removed, unlike the SDK, which drops activity-scoped listeners when
     * the activity stops.
     */
    public Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        if (failure == null) {
            activity.runOnUiThread(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (failure != null) {
            activity.runOnUiThread(() -> listener.onFailure(failure));
        }
        return this;
    }

    /** A success listener called on the main thread. */
    public Task addListener(OnSuccessListener listener) {
        if (failure == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }
}
