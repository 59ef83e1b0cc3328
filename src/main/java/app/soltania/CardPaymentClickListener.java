/*
 * Handles clicks for the card payment choice on the payment screen, where option picks the
 * behaviour. Option 0 resets the Mukafaa state and re-sends a click to the card Mukafaa container.
 * Any other option records card as the order payment in AppCache, outlines only the card tile in
 * the main colour, and clears the Mukafaa amount. The Mukafaa controls stay highlighted when
 * Mukafaa is applied and are otherwise hidden.
 */
package app.soltania;

import android.graphics.Color;
import android.view.View;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import app.cache.AppCache;

public final class CardPaymentClickListener implements View.OnClickListener {


    public final PaymentActivity activity;
    public final int option;

    public CardPaymentClickListener(PaymentActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0:
                activity.presenter.resetMukafaa();
                // performClick runs whatever listener is attached to that container, after the
                // reset above.
                activity.cardMukafaaContainer.performClick();
                break;
            default:
                AppCache.getInstance().setOrderPayment(PaymentType.CARD);
                // The other tiles are cleared only when their has-flag is set; a stroke colour of
                // 0 is transparent.
                if (activity.hasCashPayment)
                    activity.cashPaymentCard.setStrokeColor(0);
                if (activity.hasCodPayment)
                    activity.codPaymentCard.setStrokeColor(0);
                activity.cardPaymentCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                // Card payment clears any Mukafaa amount before checking whether Mukafaa stays
                // applied.
                activity.presenter.setMukafaaAmount(0.0);
                if (activity.presenter.isMukafaaApplied()) {
                    activity.mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                } else {
                    // Without applied Mukafaa, the number entry and OTP request are hidden and
                    // Place Order is shown again.
                    activity.mukafaaPayment.setStrokeColor(0);
                    activity.mukafaaNumbers.setVisibility(View.GONE);
                    activity.mukafaaActive = false;
                    activity.requestOTP.setVisibility(View.GONE);
                    activity.placeOrder.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
