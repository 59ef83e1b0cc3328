/*
 * subscribe is final and only forwards to subscribeActual. Subclasses therefore supply just that
 * method, and subscription runs on the caller's thread.
 */
package sk;

import app.reactive.core.Observer;

/** A source of values pushed to an observer when it subscribes. */
public abstract class MenuItemSource<T> implements app.reactive.core.MenuItemSource<T> {
    @Override
    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Observer<? super T> observer);
}
