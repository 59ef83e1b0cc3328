/*
 * Receives a subscription handle, then a single value or an error.
 */
package app.reactive.core;

import handles.SubscriptionHandle;

public interface ResultSubscriber<T> {

    void onSubscribe(SubscriptionHandle d);

    void onSuccess(T value);

    void onError(Throwable e);
}
