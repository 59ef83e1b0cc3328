/*
 * Pairs the payment screen with the order id fixed when openCardPayment opened the card form, and
 * serves as that form's host.
 */
package com.ixravel.payment.views;

/** The payment screen as the card form's host: the screen and the order the card pays for. */
public final class PaymentActivityCallback implements CheckoutDialog.CheckoutHost {
    public final PaymentActivity activity;
    public final String orderId;

    public PaymentActivityCallback(PaymentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }
}
