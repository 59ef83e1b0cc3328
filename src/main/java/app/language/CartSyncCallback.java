/*
 * API callback that logs any error payload through the app helper and ignores success results.
 */
package app.language;

import androidx.annotation.Nullable;

import app.AppHelper;

import api.ApiCallback;

public final class CartSyncCallback implements ApiCallback {
    @Override
    public void onError(@Nullable Object data) {
        AppHelper.logObject( data);
    }

    @Override
    public void onSuccess(@Nullable Object data) {

    }
}
