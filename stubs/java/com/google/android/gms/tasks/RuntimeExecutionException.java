package com.google.android.gms.tasks;

/** Stand-in: a failed task's result was asked for. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
