/*
 * Sends an error to the current thread's uncaught-exception handler and prints the stack trace
 * only when the thread reports no handler.
 */
package jl;

/** Where errors that no chain handles end up: the thread's uncaught-exception handler. */
public final class ErrorHooks {
    private ErrorHooks() {
    }

    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        } else {
            error.printStackTrace();
        }
    }
}
