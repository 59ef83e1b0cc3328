/*
 * The checkout screen as the presenter drives it: order totals and loyalty points, payment pages
 * for each gateway, success, error and warning messages, the empty cart, addresses, payment types,
 * prayer time and opening order tracking.
 */
package checkout;

import base.BasePresenterContract;

import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;

public interface CheckoutView extends BasePresenterContract<CheckoutPresenter> {

    void showOrderTotal(String total);

    /**
     * PaymentCallback passes the newly created order id as the value.
     */
    void showPaymentUrl(String value);

    void showCheckoutSuccess();

    void showCardPayment(String orderId, double total);

    void showError(String message);

    void showWarning(String message);

    void showEmptyCart();

    void showLoyaltyPoints(double points);

    void showTotals(double subtotal, double tax, double discount, double deliveryFee,
                    double total, int subtotalUseLPs_, ArrayList subtotalEarnLPs_);

    void openOrderTracking(String orderId);

    void showAddresses(List<String> results);

    void showPaymentError(String ord, String orderId);

    void showPaymentTypes(ArrayList<PaymentType> paymentTypes);

    /**
     * Used by the PeldaLio flow to start its payment screen.
     */
    ActivityResultLauncher<String> getPermissionLauncher();

    void showPrayerTime(PrayerTime prayerTime);

    void showMessage(boolean noAvailableSlotsMessage, CharSequence message);

    /**
     * PaymentCallback calls this for the checkout and foodics-online gateways when the customer
     * already has saved cards.
     */
    void openCashPayment(String orderId);

    /**
     * PaymentCallback calls this for those same gateways when the saved card list is empty.
     */
    void openCardPayment(String orderId);

    void hideLoading();
}
