/*
 * Receives a subscription handle, then exactly one of a success value, an error or completion.
 */
package app.reactive.core;

import handles.SubscriptionHandle;

public interface MaybeObserver<T> {


    void onSubscribe(SubscriptionHandle d);


    void onSuccess(T t);


    void onError(Throwable e);


    void onComplete();
}
