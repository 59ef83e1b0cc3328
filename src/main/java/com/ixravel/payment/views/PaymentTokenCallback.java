/*
 * Carries the order callbacks and the SDK token response from CheckoutDialog.onTokenGenerated,
 * where it becomes the SaveCardDialog listener.
 */
package com.ixravel.payment.views;

import com.checkout.android_sdk.Response.CardTokenisationResponse;

import app.payment.dialogs.SaveCardDialog;

public final class PaymentTokenCallback implements SaveCardDialog.SaveCardListener {
    public final PaymentActivityCallback callbacks;
    public final CardTokenisationResponse response;

    /**
     * Dismisses the dialog held in activity.loyaltyAdapter, then submits the card token for
     * callbacks.orderId through PaymentActivity.
     */
    public final void submitToken() {

        this.callbacks.activity.loyaltyAdapter.dismiss();
        PaymentActivity.submitCardPayment(this.callbacks.activity, this.response.getToken(), null, false, this.callbacks.orderId);
    }

    public PaymentTokenCallback(PaymentActivityCallback callbacks, CardTokenisationResponse response) {
        this.callbacks = callbacks;
        this.response = response;
    }
}
