/*
 * Holds only MappingObserver, which sits between a source and its downstream. Values are converted
 * with the mapper, while the subscription handle, errors and completion pass straight on.
 */
package operators;

import app.AppHelper;
import app.reactive.core.MaybeObserver;

import functions.Transform;

import handles.SubscriptionHandle;

/**
 * Maps a single result before it goes on.
 */
public final class MappedSingle {
    private MappedSingle() {
    }

    public static final class MappingObserver<T, R> implements MaybeObserver<T> {
        final MaybeObserver<? super R> downstream;
        final Transform mapper;

        public MappingObserver(MaybeObserver<? super R> downstream, Transform mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(SubscriptionHandle handle) {
            downstream.onSubscribe(handle);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(T value) {
            R mapped;
            try {
                // The mapper's result is not checked, so a null from it is passed downstream as
                // the value.
                mapped = (R) mapper.apply(value);
            } catch (Throwable error) {
                AppHelper.rethrowFatal(error);
                // A throwing mapper becomes an error signal once AppHelper.rethrowFatal has seen
                // it, and no value is sent.
                onError(error);
                return;
            }
            downstream.onSuccess(mapped);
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
}
