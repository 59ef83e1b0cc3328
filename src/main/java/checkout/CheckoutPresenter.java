/*
 * Declares what the checkout screen can ask of its logic: refresh or clear the cart, check
 * validity, and read the price breakdown (subtotal, tax, discount, delivery fee, total) with its
 * currency. It also reads the cart's menu items, loyalty points and promo and coupon codes. Orders
 * are validated, placed now or scheduled, and finished through it, and it reports messages and
 * store information back.
 */
package checkout;

import base.BaseView;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import java.util.Calendar;
import java.util.List;

public interface CheckoutPresenter extends BaseView {

    void refreshCart();

    void clearCart();

    boolean isValid();

    void getLoyalty();

    boolean isDeliveryMode();

    double getSubtotal();

    double getTax();

    double getDiscount();

    double getDeliveryFee();

    double getTotal();

    void setTotal(double total);

    String getCurrency();

    List<MenuItem> getMenuItems();

    /**
     * Fills the given order summary row holder for the item at that position.
     */
    void bindMenuItem(int position, OrderSummaryMenuItemViewHolder holder);

    void showOrderSummary();

    boolean isCardPaymentEnabled();

    double getItemPrice(boolean isDelivery, MenuItem item);

    int getLoyaltyPoints();

    String getPromoCode();

    String getCouponCode();

    void validateOrder();

    void finishCheckout();

    /**
     * Form without arguments; the overload below carries the scheduled flag and time.
     */
    void placeOrder();

    /** The summary's confirm in the first commit's other forms: now (time: the moment, GMT) or for a chosen slot. */
    void placeOrder(boolean scheduled, String time);

    void scheduleOrder(Calendar now, Calendar slot, boolean timeOnly);

    void setDateRange(Calendar selectedFrom, Calendar selectedTo, boolean pickUpDelivery);

    void showMessage(String message);

    void showPromoMessage(boolean error, String message);

    void showPriceMessage(boolean success, String message);

    void showStoreInfo(boolean fromStore, Store store, String workingHours, int currentStoreCount);
}
