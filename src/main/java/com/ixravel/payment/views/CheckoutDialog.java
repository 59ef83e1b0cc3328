/*
 * Shows a full-screen card form from the Checkout.com Android SDK, set up in onCreate with a
 * cached public key, an environment chosen from the app's base URL and a fixed list of accepted
 * card schemes. The form reports through formCallback for tokenisation, submit, back and network
 * events, and through threeDSCallback for the result of the 3-D Secure step that process3DS
 * starts. Every listener casts host to PaymentActivityCallback and drives its PaymentActivity and
 * presenter, so host must be set before the form is used.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.checkout.android_sdk.PaymentForm;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;
import com.foodbasics.hamburgini.R;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Integration;

import app.AppHelper;
import app.cache.AppCache;
import common.PaymentLogger;
import app.payment.dialogs.SaveCardDialog;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class CheckoutDialog extends Dialog {
    /**
     * Null until onCreate finds it in the layout; calling clear() before then throws
     * NullPointerException, and process3DS only prints the caught exception.
     */
    public PaymentForm form;
    public CheckoutHost host;

    public interface CheckoutHost { }

    public CheckoutDialog(Context context) {
        super(context);
    }

    public final void clear() {
        form.clearForm();
    }

    /**
     * Expects the string keys redirection, success-url and failure-url; if any is missing,
     * getString throws, the exception is only printed, and no 3-D Secure step is started.
     */
    public final void process3DS(JSONObject data) {
        data.toString();
        try {
            form.handle3DS(data.getString("redirection"),
                    data.getString("success-url"),
                    data.getString("failure-url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_payment);
        // getWindow() can be null, hence the check; -1 is MATCH_PARENT, so the dialog fills the
        // screen in both directions.
        if (getWindow() != null)
            getWindow().setLayout(-1, -1);
        Integration 	indegration = AppCache.getInstance().getIntegration();
        String key;
        if (indegration != null) {
            key = indegration.getValue();
        } else {
            key = "YOUR_CHECKOUT_PUBLIC_KEY";
        }

        form = findViewById(R.id.checkout_card_form);
        // Any base URL containing "staging" selects SANDBOX and every other URL selects LIVE;
        // billing fields are left out of the form.
        form.setFormListener(this.formCallback)
                .setEnvironment(AppHelper.getBaseUrl().contains("staging") ? Environment.SANDBOX : Environment.LIVE)
                .setAcceptedCard(new CardUtils.Cards[]{
                        CardUtils.Cards.VISA,
                        CardUtils.Cards.MASTERCARD,
                        CardUtils.Cards.MADA,
                        CardUtils.Cards.DEFAULT
                })
                .setKey(key)
                .includeBilling(Boolean.FALSE);
        form.set3DSListener(this.threeDSCallback);
    }

    /**
     * As a field initializer this runs before the constructor body, so it is already non-null when
     * onCreate registers it.
     */
    public PaymentForm.PaymentFormCallback formCallback = new PaymentForm.PaymentFormCallback() {
        @Override
        public void onError(CardTokenisationFail cardTokenisationFail) {
            new Gson().toJson(cardTokenisationFail);
            PaymentActivityCallback callback = (PaymentActivityCallback) CheckoutDialog.this.host;
            // The reason is the SDK error type, or the literal CardTokenisationFail when the
            // failure object is null.
            PaymentLogger.error(String.format("Grillhouse - Order ID: %s -> %s Card Payment Failed (Reason: %s)", callback.orderId, callback.activity.presenter.getPromoCode(),
                    (cardTokenisationFail != null ? cardTokenisationFail.getErrorType() : "CardTokenisationFail")));
            callback.activity.checkoutDialog.clear();
            callback.activity.dismissDialogs();
        }

        @Override
        public void onTokenGenerated(CardTokenisationResponse response) {

            new Gson().toJson(response);
            PaymentActivityCallback callback = (PaymentActivityCallback) CheckoutDialog.this.host;
            callback.activity.checkoutDialog.clear();
            callback.activity.showLoadingDialog();
            PaymentActivity activity = callback.activity;
            PaymentTokenCallback tokenCallback = new PaymentTokenCallback(callback, response);
            SaveCardDialog saveCardDialog = new SaveCardDialog();
            saveCardDialog.listener = tokenCallback;
            // Stored on the activity so PaymentTokenCallback.submitToken can dismiss it through
            // the same field; being non-cancelable, it cannot be closed by back or an outside tap.
            activity.loyaltyAdapter = saveCardDialog;
            callback.activity.loyaltyAdapter.setCancelable(false);
            PaymentActivity hostActivity = callback.activity;
            hostActivity.loyaltyAdapter.show(hostActivity.getSupportFragmentManager(), SaveCardDialog.class.toString());
        }

        @Override
        public void onFormSubmit() {
            ((PaymentActivityCallback) CheckoutDialog.this.host).activity.showProgressDialog(AppCache.getInstance().translate("loading"));
        }

        @Override
        public void onBackPressed() {
            ((PaymentActivityCallback) CheckoutDialog.this.host).activity.checkoutDialog.dismiss();
            CheckoutDialog.this.form.clearForm();
            CheckoutDialog.this.dismiss();
        }

        @Override
        public void onNetworkError(VolleyError anError) {
            anError.toString();
            ((PaymentActivityCallback) CheckoutDialog.this.host).activity.showPaymentFailed();
        }
    };

    public PaymentForm.On3DSFinished threeDSCallback;

    {
        // The instance initializer runs with the field initializers before the constructor body,
        // so this listener also exists by the time onCreate passes it to set3DSListener.
        this.threeDSCallback = new PaymentForm.On3DSFinished() {
            @Override
            public final void onSuccess(String string) {
                PaymentActivityCallback callback = (PaymentActivityCallback) CheckoutDialog.this.host;
                PaymentLogger.info("Grillhouse - Order ID: " + callback.orderId + " -> " + callback.activity.presenter.getPromoCode() + " Card Payment Success");
                callback.activity.presenter.onPaymentSuccess();
                callback.activity.checkoutDialog.clear();
                callback.activity.checkoutDialog.dismiss();
            }

            @Override
            public void onError(String string) {
                PaymentActivityCallback callback = (PaymentActivityCallback) CheckoutDialog.this.host;
                PaymentLogger.error("Grillhouse - Order ID: " + callback.orderId + " -> " + callback.activity.presenter.getPromoCode()
                        + " Card Payment Failed (Reason: on3DSFailure)");
                // Unlike onSuccess, this leaves the form filled and the dialog open and only shows
                // the activity's failure state.
                callback.activity.showPaymentFailed();
            }
        };
    }
}
