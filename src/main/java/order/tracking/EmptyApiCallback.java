/*
 * Provides an ApiCallback whose success and error handlers both do nothing.
 */
package order.tracking;

import api.ApiCallback;

public final class EmptyApiCallback implements ApiCallback {

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onError(Object object) {

    }
}
