/*
 * ApiCallback that ignores both success and error, for calls whose outcome is discarded.
 */
package app.cart;

import api.ApiCallback;

public final class NoOpCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object response) {

    }

    @Override
    public final void onError(Object error) {

    }
}
