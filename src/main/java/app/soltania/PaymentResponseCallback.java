/*
 * Handles the response of a card payment request for the payment screen. An approved JSON result
 * goes to the progress dialog for 3-D Secure processing when one exists; otherwise the order is
 * marked paid and the restaurant payment call follows 400 ms later. Rejected, malformed or
 * non-JSON results all end in onError, which closes dialogs and shows the activity's toast.
 */
package app.soltania;

import android.os.Handler;

import com.ixravel.payment.views.PaymentActivity;

import api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.AppCache;

public final class PaymentResponseCallback implements ApiCallback {


    public final PaymentActivity activity;

    public PaymentResponseCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissDialogs();
        if (o instanceof JSONObject) {
            try {
                final JSONObject result = (JSONObject) o;
                // getBoolean throws JSONException when "is-approved" is missing or not a boolean,
                // which leads to the catch below.
                if (result.getBoolean("is-approved")) {
                    if (activity.progressDialog != null)
                        activity.progressDialog.process3DS(result);
                    else {
                        activity.onPaymentApproved(activity.orderId);
                        // The 400 ms delay lets onPaymentApproved run before callPayRestaurant
                        // receives the same result.
                        new Handler().postDelayed(() ->
                                        activity.callPayRestaurant(result)
                                , 400);
                    }
                } else
                    onError(AppCache.getInstance().translate("card_payment_failed_pay_with_cash"));
            } catch (JSONException e) {
                e.printStackTrace();
                onError(e);
            }
        } else {
            activity.dismissDialogs();
            onError(AppCache.getInstance().translate("card_payment_failed_pay_with_cash"));
        }
    }

    @Override
    public void onError(Object data) {
        // data is not read; every error shows the same toast from the activity.
        activity.dismissDialogs();
        activity.showToast();
    }
}
