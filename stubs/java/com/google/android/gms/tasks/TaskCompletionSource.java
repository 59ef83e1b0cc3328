package com.google.android.gms.tasks;

/** Stand-in: the side of a task that gives its result or failure (the location library's callbacks complete one). */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Repeats don't throw here, unlike the SDK.
     */
    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception failure) {
        task.complete(null, failure);
    }
}
