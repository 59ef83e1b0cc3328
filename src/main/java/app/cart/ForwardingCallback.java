/*
 * Relays a successful API response to the delegate as a single onNext then onComplete, and hands
 * any error to the presenter's handleError. The delegate is cast to Observer, so the Sink given
 * must implement it.
 */
package app.cart;

import api.ApiCallback;
import app.reactive.core.Observer;
import app.reactive.core.Sink;

public final class ForwardingCallback implements ApiCallback {
    public final Sink delegate;
    public final CartPresenter2 cartPresenter;

    public ForwardingCallback(CartPresenter2 cartPresenter, Sink delegate) {
        this.cartPresenter = cartPresenter;
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object response) {
        ((Observer) delegate).onNext(response);
        ((Observer) delegate).onComplete();
    }

    @Override
    public final void onError(Object error) {
        cartPresenter.handleError(error);
    }
}
