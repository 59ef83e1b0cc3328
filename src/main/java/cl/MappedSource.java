/*
 * Maps each of the source's values through mapper before passing it on. subscribeActual wraps the
 * downstream in an observer that shares the source's handle with it, so disposing downstream
 * reaches the source. A mapping exception disposes the source and becomes the chain's error.
 */
package cl;

import app.reactive.core.Observer;

import functions.Transform;

import handles.SubscriptionHandle;

import sk.MenuItemSource;

/** The source's values, each mapped; a failing mapping ends the chain with its error. */
public final class MappedSource<T, R> extends MenuItemSource<R> {
    private final MenuItemSource<T> source;
    private final Transform mapper;

    public MappedSource(MenuItemSource<T> source, Transform mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> downstream) {
        source.subscribe(new Observer<T>() {
            SubscriptionHandle handle;

            @Override
            public void onSubscribe(SubscriptionHandle d) {
                handle = d;
                // The source's own handle is passed down, not a new one, so downstream
                // cancellation goes straight to the source.
                downstream.onSubscribe(d);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(T value) {
                try {
                    // The cast is unchecked, so a mapper result of the wrong type surfaces only
                    // where downstream uses it.
                    downstream.onNext((R) mapper.apply(value));
                } catch (Exception ex) {
                    // The source is disposed before the error goes downstream, so it stops sending
                    // values after the chain has ended.
                    handle.dispose();
                    downstream.onError(ex);
                }
            }

            @Override
            public void onError(Throwable error) {
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        });
    }
}
