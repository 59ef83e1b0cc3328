/*
 * Serves as a shared no-op callback: API success and error results are discarded, and the version
 * code is read through the client builder's singleton instance.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import client.ClientBuilder;

import api.ApiCallback;

import navargs.NavArgsFactory;
import navargs.NavArgsHolder;
import navargs.NavArgsListener;

public final class SilentCallback implements ApiCallback, NavArgsListener {
    public static final SilentCallback INSTANCE = new SilentCallback();

    @Override
    public void onError(@Nullable Object data) {

    }

    @Override
    public void onSuccess(@Nullable Object data) {

    }

    @Override
    public Object getVersionCode() {
        NavArgsHolder holder = NavArgsFactory.current;
        ClientBuilder builder = ClientBuilder.instance;
        // Nothing is cached here, so each call returns the builder's current value.
        return builder.get().getValue();
    }
}
