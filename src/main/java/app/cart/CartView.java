/*
 * The presenter's view of the cart screen, made of default methods so an implementer overrides
 * only the steps it has. The first group are the screen's own steps and do nothing unless
 * overridden. Most later names forward to one of those steps, so overriding a step changes every
 * name that leads to it, while a name with no forward stays a no-op. translate and getPromoText
 * give null unless overridden.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenterContract;

/**
 * The cart screen (CartFragment) as its presenter sees it. The presenter and its callbacks name some
 * of the screen's steps otherwise; those names lead to the screen's own steps.
 */
public interface CartView extends BasePresenterContract<Object> {
    // The cart screen's own steps (CartFragment).
    default void dismissLoadingDialogs() {
    }
    default void confirmRemoveItem(int position) {
    }
    /**
     * Reached through showLogin and onCheckoutStart.
     */
    default void onCartStart() {
    }
    /**
     * Reached through onMukafaaCancelled.
     */
    default void hideDiscount() {
    }
    /**
     * Also reached through showHint; CartResultConsumer passes whether VAT is inclusive and a
     * translated label.
     */
    default void setServiceChargeVisible(boolean visible, CharSequence text) {
    }
    /**
     * Reached through showStore and setStore.
     */
    default void updateOrderTypeLabel(Store store) {
    }
    default void onItemsChanged(List<? extends MenuItem> items) {
    }
    /**
     * Reached through showDeliveryAddress.
     */
    default void setDeliveryAddress(String address) {
    }
    /**
     * Reached through showMessages, which CartResultConsumer uses for unavailable items: the
     * explanation first, then the item names.
     */
    default void showErrors(List<String> errors) {
    }
    /**
     * Reached through showToast.
     */
    default void showMessage(String message) {
    }
    default void showErrorDialog(String message) {
    }
    /**
     * Reached through showError and onError.
     */
    default void showErrorMessage(String message) {
    }
    default void showSubtotal(double subtotal) {
    }
    /**
     * Reached through updateCampaign, showSelectedCampaign and showCampaign.
     */
    default void setCampaign(Campaign campaign) {
    }
    /**
     * CartResultConsumer passes whether a promotion is active as withSymbol, and the total plus
     * the discount as vatTotal.
     */
    default void setVatTotal(boolean withSymbol, double vatTotal) {
    }
    /**
     * Reached with arguments unchanged through updateTotals, updateSummary and showTotals;
     * CartResultConsumer fills fakePrice with the discount plus the loyalty discount.
     */
    default void setTotalPrice(boolean haveDiscount, double price, double fakePrice, double total, ArrayList serviceables, double loyaltyDiscount) {
    }
    /**
     * Reached through displayCartItems.
     */
    default void showCartItems(List<? extends MenuItem> items, boolean skipCoupons, boolean keepLoading) {
    }
    /**
     * Reached through onUnavailableItemsRemoved with a count.
     */
    default void onItemRemoved(int remainingItemCount) {
    }
    /**
     * Reached through refreshItem and onItemChanged.
     */
    default void notifyItemAt(int position) {
    }
    /**
     * Reached through onScheduledTimeValidated.
     */
    default void showScheduleDialog(String scheduledTime) {
    }
    /**
     * Reached through showOrderTypeSelection.
     */
    default void goToOrderType(boolean checkout) {
    }
    default void onEditItem(int position) {
    }
    /**
     * Reached through proceedToPayment.
     */
    default void refreshCart() {
    }
    default void logRemoveFromCart(MenuItem item, double price) {
    }
    /**
     * Null unless overridden; getTranslation forwards here, so it also gives null by default.
     */
    default String translate(String key) {
        return null;
    }

    /**
     * Reached through showCouponDialog, showCampaigns and updatePromos, so one override serves all
     * three.
     */
    default void showAvailableCoupons(boolean openedInitially, List<? extends Campaign> coupons, int selectedIndex) {
    }

    /**
     * Reached through showPromoApplied, showCoupon and saveStoreInfo; the second argument is a
     * message from the first and a coupon name from the other two.
     */
    default void showCouponAppliedMessage(String couponCode, String message) {
    }

    /**
     * Reached through addPromoItem.
     */
    default void showCampaignItem(MenuItem item) {
    }

    /**
     * Reached through refreshView.
     */
    default void showCampaignLayout() {
    }

    /**
     * Reached through refreshOnUiThread and showUpsellItems.
     */
    default void refreshLayout() {
    }

    /**
     * Reached through hideCoupon and resetState.
     */
    default void resetViews() {
    }

    default void bindCartItem(MenuItem item) {
    }

    default void showCartBadge() {
    }

    default void showCouponDialog(boolean openedInitially, List<Campaign> coupons, int selectedIndex) {
        showAvailableCoupons(openedInitially, coupons, selectedIndex);
    }

    default void showPromoApplied(String couponCode, String message) {
        showCouponAppliedMessage(couponCode, message);
    }

    default void refreshOnUiThread() {
        refreshLayout();
    }

    default void displayCartItems(List<? extends MenuItem> items, boolean skipCoupons, boolean keepLoading) {
        showCartItems(items, skipCoupons, keepLoading);
    }

    default void hideCoupon() {
        resetViews();
    }

    default void showStore(Store store) {
        updateOrderTypeLabel(store);
    }

    default void onScheduledTimeValidated(String scheduledTime) {
        showScheduleDialog(scheduledTime);
    }

    default void showError(String message) {
        showErrorMessage(message);
    }

    default void showMessages(List<String> messages) {
        showErrors(messages);
    }

    default void showOrderTypeSelection(boolean checkout) {
        goToOrderType(checkout);
    }

    default void showLogin() {
        onCartStart();
    }

    default void updateCampaign(Campaign campaign) {
        setCampaign(campaign);
    }

    default void showSelectedCampaign(Campaign campaign) {
        setCampaign(campaign);
    }

    default void showCampaigns(boolean openedInitially, List<? extends Campaign> campaigns, int selectedIndex) {
        showAvailableCoupons(openedInitially, campaigns, selectedIndex);
    }

    default void refreshView() {
        showCampaignLayout();
    }

    default void showCoupon(String couponCode, String couponName) {
        showCouponAppliedMessage(couponCode, couponName);
    }

    default void saveStoreInfo(String couponCode, String couponName) {
        showCouponAppliedMessage(couponCode, couponName);
    }

    default void addPromoItem(MenuItem item) {
        showCampaignItem(item);
    }

    /** The cart's totals are known: on to payment. */
    default void proceedToPayment() {
        refreshCart();
    }

    /** The cart's totals are known and the menu has suggestions: on to the upsell screen. */
    default void showUpsellItems() {
        refreshLayout();
    }

    /**
     * Shares its name with onItemRemoved(int) but goes elsewhere: this overload logs the removal
     * instead.
     */
    default void onItemRemoved(MenuItem item, double price) {
        logRemoveFromCart(item, price);
    }

    default void onUnavailableItemsRemoved(int count) {
        onItemRemoved(count);
    }

    default void onMukafaaCancelled() {
        hideDiscount();
    }

    default void refreshItem(int position) {
        notifyItemAt(position);
    }

    default void onItemChanged(int position) {
        notifyItemAt(position);
    }

    default void updateTotals(boolean haveDiscount, double price, double fakePrice, double total, ArrayList serviceables, double loyaltyDiscount) {
        setTotalPrice(haveDiscount, price, fakePrice, total, serviceables, loyaltyDiscount);
    }

    default void updateSummary(boolean haveDiscount, double price, double fakePrice, double total, ArrayList serviceables, double loyaltyDiscount) {
        setTotalPrice(haveDiscount, price, fakePrice, total, serviceables, loyaltyDiscount);
    }

    default void showDeliveryAddress(String address) {
        setDeliveryAddress(address);
    }

    /**
     * Goes to dismissLoadingDialogs; CartResultConsumer calls it first on every parsed reply.
     */
    default void hideLoading() {
        dismissLoadingDialogs();
    }

    // The names under which the promo picker (CartPromoDialogFragment) is a cart view.
    default void setPresenter(Object presenter) {
    }

    /**
     * Overload resolution picks this one when the argument's static type is CartPresenter, and
     * setPresenter(Object) otherwise; both do nothing by default.
     */
    default void setPresenter(CartPresenter presenter) {
    }

    default void updateCartItems(List<MenuItem> cartItems, boolean isEmpty, boolean disableChange) {
    }

    default void setAmount(double amount) {
    }

    default void onCartEmpty() {
    }

    default void onItemCount(int count) {
    }

    default void showLoader() {
    }

    default void hideLoader() {
    }

    default void onRetry() {
    }

    default void showTitle(String title) {
    }

    default void setTabPosition(int position) {
    }

    default String getTranslation(String key) {
        return translate(key);
    }

    default void showHint(boolean display, CharSequence hint) {
        setServiceChargeVisible(display, hint);
    }

    default void showCampaign(Campaign campaign) {
        setCampaign(campaign);
    }

    default void showToast(String message) {
        showMessage(message);
    }

    default void updatePromos(boolean isLoading, List<Campaign> campaigns, int position) {
        showAvailableCoupons(isLoading, campaigns, position);
    }

    default void showTags(List<String> tags) {
    }

    default void showTotals(boolean haveDiscount, double price, double fakePrice, double total, ArrayList serviceables, double loyaltyDiscount) {
        setTotalPrice(haveDiscount, price, fakePrice, total, serviceables, loyaltyDiscount);
    }

    default void setDiscount(boolean couponApplied, double discount) {
    }

    default void setLabel(String key, String value) {
    }

    default void onCheckoutStart() {
        onCartStart();
    }

    default void setDeliveryOption(int deliveryOption) {
    }

    default void setStore(Store store) {
        updateOrderTypeLabel(store);
    }

    default void setCount(int cartCount) {
    }

    default void addItem(MenuItem menuItem, double itemCount) {
    }

    default void removeItem(MenuItem menuItem) {
    }

    default void resetState() {
        resetViews();
    }

    default void onError(String message) {
        showErrorMessage(message);
    }

    default void setEnabled(boolean enable) {
    }

    default void showMenuItems(List<MenuItem> menuItems) {
    }

    default void clearCartItems() {
    }

    // The names under which the first commit's other promo picker (CartPromoDialog) is a cart view.
    default void setupTranslations() {
    }

    default void setupViews() {
    }

    default void setupFonts() {
    }

    default void showPromoCode(String promoCode) {
    }

    default void showNoNetwork() {
    }

    default void showRetry() {
    }

    default void showPromos(boolean load, List<Campaign> campaigns, int itemsCount) {
    }

    default void onPromoLoadFailed(int position) {
    }

    default void onPromoCountChanged(int total) {
    }

    default void onItemCountChanged(int count) {
    }

    default void showPromoDetails(String promoDescription, String promoTitle) {
    }

    /**
     * Null unless overridden.
     */
    default String getPromoText(String promo) {
        return null;
    }

    default void showFilteredItems(List<MenuItem> items, boolean isLe, boolean loadMore) {
    }

    default void showItemPrice(MenuItem item, double price) {
    }

    default void showDiscount(double discount) {
    }

    default void clearSelection() {
    }

    default void showPromoTitle(String promoTitle) {
    }

    default void onItemSelected(MenuItem item) {
    }

    default void showEmptyState() {
    }

    default void setButtonState(boolean enable, CharSequence text) {
    }

    default void updateDiscount(boolean charge, double discount) {
    }

    default void hideProgress() {
    }

    default void showNoPromos() {
    }

    default void onPromoSelected(Campaign campaign, int position) {
    }

    default void showCodeError(String message) {
    }
}
