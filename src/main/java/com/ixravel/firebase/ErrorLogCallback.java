/*
 * Callback that ignores successful API results and passes any error object to AppHelper.logObject.
 */
package com.ixravel.firebase;

import api.ApiCallback;

import app.AppHelper;

public final class ErrorLogCallback implements ApiCallback {
    @Override
    public final void onSuccess(Object s) {

    }

    @Override
    public final void onError(Object e) {
        AppHelper.logObject(e);
    }
}
