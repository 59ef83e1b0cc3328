/*
 * Turns the server's priced-cart reply into screen updates and, on a checkout run, into the next
 * step. accept parses data.attributes, closes the loading dialog, then refills the presenter's
 * unavailableItems map by matching reply ids against the presenter's cartItems. Any match ends the
 * run with a message list, so neither totals nor checkout happen. Otherwise an accepted coupon is
 * saved to AppCache and shown, the totals and service charges go to the view, and a checkout run
 * hands control back to the presenter.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ServiceCharge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.AppHelper;
import app.cache.AppCache;
import functions.ValueConsumer;

/**
 * Takes the server's pricing of the cart (data.attributes: subtotal, discount, loyalty-discount,
 * delivery-fee, vat, vat-type, service-charges, total, coupon-name, unavailable-items): items the
 * store no longer sells stop the cart with their names; otherwise the totals are shown, an accepted
 * coupon is named, and at checkout the cart goes on to upsell or payment.
 */
public final class CartResultConsumer implements ValueConsumer {
    /**
     * Owns cartItems, unavailableItems and unavailableItemsBackup, which accept reads and rewrites
     * on every reply.
     */
    public final CartPresenter2 presenter;
    public final String storeKey;
    public final Concept concept;
    /**
     * True when the reply answers a checkout press, so a clean cart moves on; false only refreshes
     * the screen.
     */
    public final boolean checkout;

    public CartResultConsumer(CartPresenter2 presenter, String storeKey, Concept concept, boolean checkout) {
        this.presenter = presenter;
        this.storeKey = storeKey;
        this.concept = concept;
        this.checkout = checkout;
    }

    @Override
    public void accept(Object response) throws Exception {
        // A reply without data or attributes throws here, before hideLoading, and the exception
        // goes to whoever called accept.
        JSONObject attributes = new JSONObject(response.toString()).getJSONObject("data").getJSONObject("attributes");
        CartView view = presenter.view;
        view.hideLoading();

        // Cleared on every reply so items the server accepts again leave the map.
        presenter.unavailableItems.clear();
        JSONArray unavailable = attributes.optJSONArray("unavailable-items");
        // A missing unavailable-items array counts as none. The map is keyed by id, so an id
        // listed twice, or an item in the cart twice, appears once.
        for (int i = 0; unavailable != null && i < unavailable.length(); i++) {
            for (MenuItem item : presenter.cartItems) {
                if (item.getId().equals(unavailable.getString(i))) {
                    presenter.unavailableItems.put(item.getId(), item);
                }
            }
        }
        if (!presenter.unavailableItems.isEmpty()) {
            // A separate copy, so later changes to unavailableItems leave this snapshot as it was.
            presenter.unavailableItemsBackup = new java.util.HashMap<>(presenter.unavailableItems);
            ArrayList<String> names = new ArrayList<>();
            for (MenuItem item : presenter.unavailableItems.values()) {
                names.add(item.getName(app.cache.LanguageManager.getInstance().getLanguage()));
            }
            // The explanation goes first and the item names follow, in the map's iteration order.
            names.add(0, presenter.getUnavailableMessage());
            view.showMessages(names);
            return;
        }

        String couponCode = AppCache.getInstance().getCouponCode();
        String couponName = attributes.optString("coupon-name", "");
        // Shown only when the customer entered a code and the server named it; an empty
        // coupon-name leaves the coupon view untouched.
        if (couponCode != null && !couponCode.isEmpty() && !couponName.isEmpty()) {
            AppCache.getInstance().setCouponName(couponName);
            view.showCoupon(couponCode, couponName);
        }

        double discount = attributes.optDouble("discount", 0);
        double loyalty = attributes.optDouble("loyalty-discount", 0);
        double total = attributes.optDouble("total", 0);
        // Stays an empty list when the reply has no service-charges.
        ArrayList<ServiceCharge> charges = new ArrayList<>();
        JSONArray chargeList = attributes.optJSONArray("service-charges");
        if (chargeList != null) {
            charges = AppHelper.createGson().fromJson(chargeList.toString(), new com.google.gson.reflect.TypeToken<ArrayList<ServiceCharge>>() {
            }.getType());
        }
        // The reply's vat-type wins, and the concept's is used only when the key is absent; the
        // match ignores case, so "Inclusive" counts.
        boolean inclusive = "inclusive".equalsIgnoreCase(attributes.optString("vat-type", concept.getVatType()));
        // Both discounts are shown together: discount 5 and loyalty-discount 3 show as 8. The
        // subtotal falls back to the presenter's own when the reply lacks it.
        view.updateTotals(AppCache.getInstance().hasActivePromotion(), attributes.optDouble("subtotal", presenter.getSubtotal()),
                discount + loyalty, total, charges, loyalty);
        view.setServiceChargeVisible(inclusive, AppCache.getInstance().translate("total_inclusive_vat", "(Total is inclusive of VAT)"));
        if (discount > 0) {
            // The VAT total is the pre-discount amount: total 45 with discount 5 sets 50. With no
            // discount this call is skipped.
            view.setVatTotal(AppCache.getInstance().hasActivePromotion(), total + discount);
        }

        if (checkout) {
            // On to the upsell screen when the menu may suggest something, else to payment.
            if (AppCache.getInstance().isUpsell2()) {
                presenter.refreshMenuItems();
            } else {
                presenter.loadApplication(false);
            }
        }
    }
}
