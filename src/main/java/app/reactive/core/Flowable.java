/*
 * Base for a Reactive Streams publisher whose subclasses supply subscribeActual. The public
 * subscribe wraps plain subscribers in SubscriberWrapper and passes FlowableSubscriber ones
 * through unchanged. subscribeSafe then calls subscribeActual and turns any non-fatal failure into
 * a NullPointerException.
 */
package app.reactive.core;

import app.AppHelper;

import jl.ErrorHooks;

import java.util.Objects;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import subscribers.SubscriberWrapper;

public abstract class Flowable<T> implements Publisher<T> {
    /**
     * Read from the rx2.buffer-size property, 128 when unset and never below 16: a value of 8
     * gives 16.
     */
    public static final int BUFFER_SIZE = Math.max(16, Integer.getInteger("rx2.buffer-size", 128));

    @Override
    public final void subscribe(Subscriber<? super T> s) {
        if (s instanceof FlowableSubscriber) {
            subscribeSafe((FlowableSubscriber<? super T>)s);
        } else {
            Objects.requireNonNull(s, "s is null");

            subscribeSafe(new SubscriberWrapper<>(s));
        }
    }

    public abstract void subscribeActual(Subscriber<? super T> subscriber);

    public final void subscribeSafe(FlowableSubscriber<? super T> s) {
        Objects.requireNonNull(s, "s is null");

        try {
            subscribeActual(s);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Fatal errors are rethrown first; all others are reported to ErrorHooks before being
            // wrapped.
            AppHelper.rethrowFatal(ex);
            ErrorHooks.onError(ex);

            // Only a NullPointerException may escape subscribe, so other failures are wrapped in one
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }
}
