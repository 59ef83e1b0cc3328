/*
 * Receives a subscription handle, then items, then an error or completion.
 */
package app.reactive.core;

import handles.SubscriptionHandle;

public interface Observer<T> {


    void onSubscribe(SubscriptionHandle d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();


}
