/*
 * A singleton, so the screen assigns view before the payment page returns. With view null the
 * result is dropped. Success expects view to be the payment activity whose presenter is the
 * checkout presenter implementation.
 */
package results;

import androidx.activity.result.ActivityResultCallback;

import com.peldalio.sdk.android.PaymentStatus;

import checkout.CheckoutView;

/**
 * The PeldaLio payment page's answer for the order being paid: paid, the order goes on as placed;
 * anything else (failed, cancelled, an error) leaves it unpaid and says so. view is the screen that
 * opened the page.
 */
public final class PaymentResultCallback implements ActivityResultCallback<PaymentStatus> {
    public static final PaymentResultCallback INSTANCE = new PaymentResultCallback();
    public CheckoutView view;

    private PaymentResultCallback() {
    }

    @Override
    public void onActivityResult(PaymentStatus status) {
        if (view == null) {
            return;
        }
        if (status instanceof PaymentStatus.Success) {
            ((checkout.CheckoutPresenterImpl) ((com.ixravel.payment.views.PaymentActivity) view).presenter).showOrderSummary();
        } else {
            // The second argument is null.
            view.showPaymentError(app.cache.AppCache.getInstance().translate("card_payment_failed_pay_with_cash", "Card payment failed"), null);
        }
    }
}
