/*
 * The contract between the cart view and its presenter. The abstract methods are the steps an
 * implementation supplies. Each default method is another name that calls exactly one of those
 * steps, forwarding its arguments or a fixed value. The defaults add no logic of their own, except
 * saveMenuItem, which ignores the database and stores the item in AppCache. Changing an abstract
 * step's behaviour therefore changes every alias that leads to it.
 */
package app.cart;

import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import base.BaseView;

/**
 * The cart screen's presenter (CartPresenter2): the cart's items, totals, promotions and checkout.
 * The cart's screens and listeners name some steps otherwise; those names lead to the same steps.
 */
public interface CartPresenter extends BaseView<CartView> {
    /**
     * loadPromos passes true for finishActivity, and loadDigitalCoupons passes its autoSelect
     * value.
     */
    void placeOrder(boolean finishActivity);
    void reset();
    void loadStore();
    void validateScheduledTime(Calendar currentDate, Calendar calendar, boolean timeOnly);
    void bindItemView(int position, CartMenuItemViewHolder holder);
    void fetchCustomerDetails();
    void checkout(String scheduledTime);
    void submitOrder(boolean disableButtons, boolean isScheduled, String scheduledTime);
    double calculateItemPrice(MenuItem item, int index);
    void submitCampaignOrder(Campaign campaign);
    void loadConcept();
    void proceedToNextStep();
    void submitOrderWithoutScheduling(boolean disableButtons);
    ArrayList<MenuItem> getCartItems();
    ArrayList<MenuItem> getUnavailableItems();
    String getUnavailableMessage();
    void applyCampaign(int position);
    void applyCoupon(String coupon);
    void removeItem(boolean isPromo, int position);
    void setItemNotes(int position, String notes);
    int getItemCount();
    double getSubtotal();
    void loadDeliveryAddressDetails();
    void getIntegrations();
    void removeUnavailableItems();
    void loadCartItems();
    void cancelPendingCampaign();
    void checkoutNow();
    List<Campaign> getCampaigns();
    void onItemChanged(int position);
    void changeItemQuantity(int position, boolean increment);
    void refreshCart();
    double getMukafaaAmount();

    /** The confirmation of items the store doesn't sell: its message, and yes removes them. */
    default String getMessage() {
        return getUnavailableMessage();
    }

    /**
     * Confirming removes every unavailable item in a single call.
     */
    default void confirm() {
        removeUnavailableItems();
    }

    /** Keeps a coupon's item with the cart (the database is not needed for it). */
    default void saveMenuItem(com.ixravel.database.AppDatabase db, MenuItem item) {
        app.cache.AppCache.getInstance().setCouponMenuItem(item);
    }

    /** The campaigns for this cart (the promo list is shown with the one to pick marked). */
    default void loadPromos() {
        // Both promo loaders end in placeOrder, and this one always passes true.
        placeOrder(true);
    }

    /** The digital coupons (campaigns) this cart can use. */
    default void loadDigitalCoupons(boolean autoSelect) {
        placeOrder(autoSelect);
    }

    /**
     * Totals are refreshed through the unscheduled submit, with the same disableButtons flag.
     */
    default void updateTotals(boolean disableButtons) {
        submitOrderWithoutScheduling(disableButtons);
    }

    /**
     * refreshTotals and refresh both call refreshCart, while refreshCartItems calls loadCartItems
     * instead.
     */
    default void refreshTotals() {
        refreshCart();
    }

    default void refresh() {
        refreshCart();
    }

    default void refreshCartItems() {
        loadCartItems();
    }

    /** The applied coupon's button: removes the coupon. */
    default void checkout() {
        // Unlike checkout(String), which takes a scheduled time, this no-argument form only calls
        // reset.
        reset();
    }

    default void applyItemChange(boolean confirmed, int position) {
        // confirmed is passed on as removeItem's isPromo flag.
        removeItem(confirmed, position);
    }

    default void applyScheduleWindow(Calendar currentDate, Calendar calendar, boolean timeOnly) {
        validateScheduledTime(currentDate, calendar, timeOnly);
    }

    default void fetchStore() {
        loadStore();
    }

    default void fetchDeliveryAddress() {
        loadDeliveryAddressDetails();
    }

    /** The cart's total as far as it is known here: its items' prices. */
    default double getTotal() {
        return getSubtotal();
    }

    default int getItemsCount() {
        return getItemCount();
    }

    /**
     * Both count aliases return getItemCount unchanged.
     */
    default int getCartMenuItemCount() {
        return getItemCount();
    }

    default ArrayList<MenuItem> getMenuItemsList() {
        return getCartItems();
    }

    default void bindCartMenuItem(int position, CartMenuItemViewHolder holder) {
        bindItemView(position, holder);
    }

    default void onItemTextChanged(int position, String notes) {
        setItemNotes(position, notes);
    }
}
