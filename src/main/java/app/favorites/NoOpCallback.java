/*
 * API callback that ignores both success and error, for requests whose outcome is not needed.
 */
package app.favorites;

import api.ApiCallback;

public final class NoOpCallback implements ApiCallback {
    @Override
    public void onError(Object error) {
    }

    @Override
    public void onSuccess(Object success) {
    }
}
