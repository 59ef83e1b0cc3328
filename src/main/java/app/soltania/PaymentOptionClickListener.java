/*
 * Handles clicks for three payment-screen controls chosen by option. Option 0 toggles loyalty
 * points payment, option 1 refreshes the payment selection, and any other value opens the schedule
 * date picker.
 */
package app.soltania;

import android.graphics.Color;
import android.view.View;

import com.ixravel.payment.views.PaymentActivity;

import app.cache.AppCache;

public final class PaymentOptionClickListener implements View.OnClickListener {


    public final PaymentActivity activity;
    public final int option;

    public PaymentOptionClickListener(PaymentActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0:
                // Deselecting clears the points on the presenter, the input box and pointsToUse,
                // then recalculates the order for the current store with no points.
                if (activity.loyaltyPointsPayment.isSelected()) {
                    activity.loyaltyPointsPayment.setSelected(false);
                    activity.loyaltyPointsPaymentContainer.setStrokeColor(0);
                    activity.pointsLayout.setVisibility(View.GONE);
                    activity.presenter.clearLoyaltyPoints();
                    activity.etPointsInput.setText("");
                    activity.pointsToUse = 0;
                    // The null and 0 arguments request a calculation without loyalty points.
                    activity.presenter.calculateOrder(false, AppCache.getInstance().getOrderStore(), null, 0);
                } else {
                    // Selecting only outlines the option and shows the points entry; no
                    // recalculation happens until points are applied.
                    activity.loyaltyPointsPayment.setSelected(true);
                    activity.loyaltyPointsPaymentContainer.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                    activity.pointsLayout.setVisibility(View.VISIBLE);

                }
                break;
            case 1:
                activity.refreshPaymentSelection();
                break;
            default:
                activity.showDatePicker();
                break;
        }
    }
}
