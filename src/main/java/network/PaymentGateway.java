/*
 * Checks only that the gateway name is present. A null or empty name reports an error, and any
 * other name is handed back unchanged through onSuccess, synchronously on the caller's thread.
 */
package network;

import api.ApiCallback;

/**
 * The card payment gateway the application names, set up once the application is loaded.
 */
public final class PaymentGateway {
    private static final PaymentGateway INSTANCE = new PaymentGateway();

    public static PaymentGateway getInstance() {
        return INSTANCE;
    }

    public void initialize(String gateway, ApiCallback callback) {
        if (gateway == null || gateway.isEmpty()) {
            callback.onError("no payment gateway");
            return;
        }
        callback.onSuccess(gateway);
    }
}
