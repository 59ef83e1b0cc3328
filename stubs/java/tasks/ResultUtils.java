package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Replacement for the task helpers of the Google services SDK: runs work on an executor.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Returns a FutureTask, unlike Tasks.call, which returns a Task that takes listeners.
     */
    public static <T> FutureTask<T> call(Executor executor, Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        executor.execute(task);
        return task;
    }
}
