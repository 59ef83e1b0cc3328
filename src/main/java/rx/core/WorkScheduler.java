package rx.core;

import handles.SubscriptionHandle;

/** Runs work off the caller's thread; the handle cancels it if it has not run yet. */
public interface WorkScheduler {
    SubscriptionHandle schedule(Runnable work);
}
