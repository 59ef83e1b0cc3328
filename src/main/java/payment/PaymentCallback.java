/*
 * A stateless callback: both outcomes are only logged, and success prefixes a note to the gateway
 * object's string form.
 */
package payment;

import api.ApiCallback;

import app.AppHelper;

/**
 * Reports the outcome of setting up the application's card payment gateway.
 */
public final class PaymentCallback implements ApiCallback {
    @Override
    public void onSuccess(Object gateway) {
        AppHelper.logObject("payment gateway ready: " + gateway);
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
    }
}
