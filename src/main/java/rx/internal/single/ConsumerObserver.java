/*
 * Sits between a source and its observer. It hands the handle to the consumer first, then forwards
 * every signal unchanged.
 */
package rx.internal.single;

import app.AppHelper;
import app.reactive.core.MaybeObserver;
import functions.ValueConsumer;
import handles.SubscriptionHandle;

/** Hands the subscription to a consumer before passing everything on to the observer. */
public final class ConsumerObserver<T> implements MaybeObserver<T> {
    final MaybeObserver<? super T> downstream;
    final ValueConsumer onSubscribe;

    public ConsumerObserver(MaybeObserver<? super T> downstream, ValueConsumer onSubscribe) {
        this.downstream = downstream;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        try {
            onSubscribe.accept(handle);
        } catch (Throwable error) {
            // Fatal errors are rethrown and never reach the observer.
            AppHelper.rethrowFatal(error);
            // When the consumer fails, the subscription is cancelled. The downstream still
            // receives onSubscribe before onError, so it sees calls in the usual order.
            handle.dispose();
            downstream.onSubscribe(handle);
            downstream.onError(error);
            return;
        }
        downstream.onSubscribe(handle);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
