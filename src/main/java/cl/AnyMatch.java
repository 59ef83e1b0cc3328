/*
 * Tests a source's values against a predicate and reports whether any passed, as a boxed Boolean.
 * q subscribes an inner observer and reads its outcome as soon as subscribe returns, so it sees
 * only the signals delivered during that call. A match disposes the subscription, and an error is
 * rethrown to the caller.
 */
package cl;

import app.reactive.core.Observer;

import handles.SubscriptionHandle;

import sk.MenuItemSource;

import vk.Predicate;

/** Whether any of the source's values passes the test (q() waits for the answer). */
public final class AnyMatch<T> {
    private final MenuItemSource<T> source;
    private final Predicate test;

    public AnyMatch(MenuItemSource<T> source, Predicate test) {
        this.source = source;
        this.test = test;
    }

    public Object q() {
        // One-element arrays, because the anonymous observer can only capture effectively final
        // locals and still has to write these results.
        boolean[] found = {false};
        RuntimeException[] failure = {null};
        source.subscribe(new Observer<T>() {
            SubscriptionHandle handle;

            @Override
            public void onSubscribe(SubscriptionHandle d) {
                handle = d;
            }

            @Override
            public void onNext(T value) {
                // The found check drops values that still arrive after a match, so test.g runs at
                // most until the first true result.
                if (!found[0] && test.g(value)) {
                    found[0] = true;
                    // Disposing after the first match stops the source early, since later values
                    // cannot change the answer.
                    handle.dispose();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Checked throwables are wrapped so that q can rethrow them without declaring
                // them.
                failure[0] = error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
            }

            @Override
            public void onComplete() {
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        return found[0];
    }
}
