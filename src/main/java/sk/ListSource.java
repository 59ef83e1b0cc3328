/*
 * A synchronous source. Inside subscribe it hands the observer a disposable handle, pushes each
 * item in iteration order and then completes. Nothing catches exceptions, so one thrown by the
 * iterable or by onNext reaches the subscriber's caller.
 */
package sk;

import app.reactive.core.Observer;

import handles.SubscriptionHandle;

/** Pushes a list's values in order, then completes; stops early once the observer disposes. */
public final class ListSource<T> extends MenuItemSource<T> {
    private final Iterable<? extends T> items;

    private ListSource(Iterable<? extends T> items) {
        this.items = items;
    }

    public static <T> ListSource<T> fromList(Iterable<? extends T> items) {
        return new ListSource<>(items);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // A one-element array lets the anonymous handle set the flag that the loop below reads.
        boolean[] disposed = {false};
        observer.onSubscribe(new SubscriptionHandle() {
            @Override
            public void dispose() {
                disposed[0] = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed[0];
            }
        });
        for (T item : items) {
            // The flag is checked before each item. Disposing during b's onNext in [a, b, c] stops
            // c and also suppresses onComplete.
            if (disposed[0]) {
                return;
            }
            observer.onNext(item);
        }
        // An empty list still reaches onComplete right after onSubscribe, unless the observer
        // disposed inside onSubscribe.
        if (!disposed[0]) {
            observer.onComplete();
        }
    }
}
