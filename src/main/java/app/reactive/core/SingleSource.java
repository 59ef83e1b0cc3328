/*
 * Anything a MaybeObserver can subscribe to; Single implements it.
 */
package app.reactive.core;

public interface SingleSource<T> {


    void subscribe(MaybeObserver<? super T> observer);
}
