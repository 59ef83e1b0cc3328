/*
 * Base for a one-result source. subscribe hands the observer to subscribeActual and converts any
 * non-fatal throwable other than a NullPointerException into one whose cause is the original.
 */
package app.reactive.core;

import app.AppHelper;

public abstract class Single<T> implements SingleSource<T> {

    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Unlike Flowable, this path does not pass failures to an error hook.
            AppHelper.rethrowFatal(ex);

            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(MaybeObserver<? super T> observer);

    /** A single whose result the source produces, once per subscriber. */
    public static <T> Single<T> create(reactive.SingleOnSubscribe<T> source) {
        return new operators.SingleCreate<>(source);
    }
}
