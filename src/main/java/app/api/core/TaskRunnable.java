package app.api.core;

/**
 * Shared runnable; taskType selects the work done with target and arg. The case of the first
 * commit's app/api/core/TaskRunnable (which waits in pending/: its other cases run Play services,
 * measurement and split-install internals that no file holds) that ListenerHolder posts: 0, a
 * holder's listener notified.
 */
public final class TaskRunnable implements Runnable {
    public final int taskType;

    public TaskRunnable(Object target, Object arg, int taskType) {
     this.taskType = taskType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        dispatch(taskType);
    }

    public final Object target;
    public final Object arg;

    /**
     * Each case casts target and arg to fixed types, so a wrong pairing for a type fails with
     * ClassCastException.
     */
    private void dispatch(int type) {
        switch (type) {
            case 0:
                {
                    ListenerHolder holder = (ListenerHolder) target;
                    ListenerHolder.Notifier notifier = (ListenerHolder.Notifier) arg;
                    Object listener = holder.listener;
                    if (listener == null) {
                        // A cleared listener is reported as a failed notification, not skipped
                        // silently.
                        notifier.onNotifyFailed();
                    } else {
                        try {
                            notifier.onNotify(listener);
                        } catch (RuntimeException e) {
                            // The failure callback runs first, then the exception is rethrown to
                            // the executor.
                            notifier.onNotifyFailed();
                            throw e;
                        }

                    }
                    break;
                }
        }
    }
}
