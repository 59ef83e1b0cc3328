/*
 * Builds the order request from the cached cart and checkout state, has the server price it, then
 * places it and reports card results. cartJson is the only builder of the request: calculateOrder
 * posts it and keeps the priced figures in fields, prepareOrder copies it into order with the
 * payment type and the last priced total, and submitOrder sends that order. pointsToUse is read by
 * cartJson, so it has to be set before prepareOrder runs. Once the order is placed,
 * showOrderSummary empties the cart and loads the order by orderId.
 */
package checkout;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.ServiceCharge;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api.ApiCallback;
import api.ApiClient;
import api.OrderApi;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import services.OrderService;

/**
 * The checkout: the cart priced by the server for the chosen payment (with loyalty points), the
 * order placed with its payment type (POST orders), then, by payment type, the order's summary or
 * the card gateway (PaymentCallback), and the card's answer reported to the server.
 */
public final class CheckoutPresenterImpl implements CheckoutPresenter {
    public final CheckoutView view;
    /**
     * The placed order's id; showOrderSummary, updateOrderState and the payment report all send
     * it, so it has to hold the id before any of them runs.
     */
    public String orderId;
    public OrderType orderType;
    /**
     * The last total the server priced; prepareOrder sends it with the order, and isPaidWithPoints
     * compares it with zero. It stays 0 until a pricing succeeds.
     */
    public double total;
    public int loyaltyPoints;
    /**
     * Set from the latest pricing with optDouble, so a figure the server leaves out becomes NaN.
     */
    public double subtotal, tax, discount, deliveryFee, mukafaaAmount;
    /**
     * Points to redeem; cartJson sends them only above zero, so 0 means no redemption.
     */
    public int pointsToUse;
    /**
     * Replaced by a new list on each pricing, so charges from an earlier pricing never linger.
     */
    public ArrayList<ServiceCharge> serviceCharges = new ArrayList<>();
    /** The order about to be placed (prepareOrder). */
    public JsonObject order;

    public CheckoutPresenterImpl(CheckoutView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    /** The cart as the server takes it: order type, place, coupon or campaign, items with their choices. */
    public JsonObject cartJson() {
        JsonObject json = new JsonObject();
        // Guests send no customer field at all.
        if (AuthState.INSTANCE.isLoggedIn()) {
            json.addProperty("customer", AuthState.INSTANCE.getCustomer().getId());
        }
        json.addProperty("source", "Android");
        json.addProperty("notes", AppCache.getInstance().getCartNotes());
        // A null or empty coupon code is left out; the campaign id is added on its own check, so
        // both can be sent together.
        if (AppCache.getInstance().getCouponCode() != null && !AppCache.getInstance().getCouponCode().isEmpty()) {
            json.addProperty("coupon-code", AppCache.getInstance().getCouponCode());
        }
        if (AppCache.getInstance().getCampaign() != null) {
            json.addProperty("campaign-id", AppCache.getInstance().getCampaign().getId());
        }
        OrderType type = AppCache.getInstance().getOrderType();
        Store store = AppCache.getInstance().getOrderStore();
        // Type mapping: DELIVERY gives "deliver" plus the address id, DINE_IN "eat-in", ELVETRO
        // "elvetro", any other type but NONE "pickup"; NONE sends no type.
        if (type == OrderType.DELIVERY) {
            json.addProperty("type", "deliver");
            if (AppCache.getInstance().getOrderAddress() != null) {
                json.addProperty("address", AppCache.getInstance().getOrderAddress().getId());
            }
        } else if (type != OrderType.NONE) {
            json.addProperty("type", type == OrderType.DINE_IN ? "eat-in" : type == OrderType.ELVETRO ? "elvetro" : "pickup");
        }
        // Every type except delivery names the store as location; delivery relies on the address
        // instead.
        if (store != null && type != OrderType.DELIVERY) {
            json.addProperty("location", store.getId());
        }
        // The table number goes only with dine-in and only when it is not empty.
        if (type == OrderType.DINE_IN && !AppCache.getInstance().getDineInTableNumber().isEmpty()) {
            json.addProperty("table-number", AppCache.getInstance().getDineInTableNumber());
        }
        String transaction = AppCache.getInstance().getMukafaaTransactionId();
        // Any held transaction id adds a loyalty block with the fixed provider "alrajhi".
        if (transaction != null && !transaction.isEmpty()) {
            JsonObject loyalty = new JsonObject();
            loyalty.addProperty("provider", "alrajhi");
            loyalty.addProperty("transaction-id", transaction);
            json.add("loyalty", loyalty);
        }
        if (pointsToUse > 0) {
            json.addProperty("loyalty-points", pointsToUse);
        }
        JsonArray items = new JsonArray();
        for (MenuItem item : getMenuItems()) {
            JsonObject line = new JsonObject();
            line.addProperty("id", item.getId());
            line.addProperty("quantity", item.getAttributes().getQuantity());
            line.addProperty("is-promotion", item.isPromo());
            line.addProperty("notes", item.getAttributes().getNotes());
            JsonArray modifiers = new JsonArray();
            // Gathers sizes, drinks, fries and every modifier group into one list, then keeps only
            // the selected items with their quantities.
            List<ModifierItem> chosen = new ArrayList<>(item.getSizes().getModifierItems());
            chosen.addAll(item.getDrinks().getModifierItems());
            chosen.addAll(item.getFries().getModifierItems());
            for (ModifierGroup group : item.getModifierGroups()) {
                chosen.addAll(group.getModifierItems());
            }
            for (ModifierItem modifier : chosen) {
                if (modifier.getAttributes().isSelected()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", modifier.getId());
                    m.addProperty("quantity", modifier.getAttributes().getQuantity());
                    modifiers.add(m);
                }
            }
            // Lists the ingredients left unselected, that is removed; a burger with only onion
            // unselected sends one entry, onion's id.
            JsonArray removed = new JsonArray();
            for (Ingredient ingredient : item.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject i = new JsonObject();
                    i.addProperty("id", ingredient.getId());
                    removed.add(i);
                }
            }
            line.add("modifiers", modifiers);
            line.add("ingredients", removed);
            items.add(line);
        }
        // The campaign's promotion goes in as an extra line flagged as a promotion, with no
        // modifiers, and only when both the item and the campaign are cached.
        if (AppCache.getInstance().getCampaignPromotionMenuItem() != null && AppCache.getInstance().getCampaign() != null) {
            MenuItem promo = AppCache.getInstance().getCampaignPromotionMenuItem();
            JsonObject line = new JsonObject();
            line.addProperty("id", promo.getId());
            line.addProperty("quantity", promo.getAttributes().getQuantity());
            line.addProperty("is-promotion", true);
            items.add(line);
        }
        json.add("items", items);
        return json;
    }

    /** Prices the cart on the server (with the points to use) and shows the totals. */
    public void calculateOrder(boolean showLoading, Store store, String couponCode, int points) {
        // Stored before cartJson runs, so the request carries these points.
        pointsToUse = points;
        OrderApi.getInstance().postOrder(cartJson(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // All figures come from data.attributes; a missing level throws and goes to
                    // onError.
                    JSONObject attributes = new JSONObject(response.toString()).getJSONObject("data").getJSONObject("attributes");
                    subtotal = attributes.optDouble("subtotal");
                    discount = attributes.optDouble("discount");
                    deliveryFee = attributes.optDouble("delivery-fee");
                    tax = attributes.optDouble("vat");
                    total = attributes.optDouble("total");
                    loyaltyPoints = attributes.optInt("loyalty-points-earnable");
                    if (attributes.has("point-conversion")) {
                        // A "point-conversion" value replaces the stored loyalty program with one
                        // holding that value and an empty id.
                        AuthState.INSTANCE.setLoyaltyProgram(new com.ixravel.solosdk.api.models.objects.LoyaltyProgram("",
                                new com.ixravel.solosdk.api.models.objects.LoyaltyProgramAttributes(attributes.getString("point-conversion"))));
                    }
                    serviceCharges = new ArrayList<>();
                    JSONArray charges = attributes.optJSONArray("service-charges");
                    for (int i = 0; charges != null && i < charges.length(); i++) {
                        serviceCharges.add(new ServiceCharge(charges.getJSONObject(i).getString("name"), charges.getJSONObject(i).getDouble("amount")));
                    }
                    view.hideLoading();
                    // The loyalty discount is added for display only: with discount 5 and
                    // loyalty-discount 3 the view shows 8, while getDiscount still returns 5.
                    view.showTotals(subtotal, tax, discount + attributes.optDouble("loyalty-discount"), deliveryFee, total,
                            attributes.optInt("loyalty-points-used"), serviceCharges);
                    // The VAT type is compared ignoring case, and the tax goes to the view already
                    // formatted.
                    view.showMessage("inclusive".equalsIgnoreCase(attributes.optString("vat-type")), PriceFormatter2.getFormattedPrice(tax));
                } catch (Exception e) {
                    // Parse failures take the error path; an Exception is not a JSONObject, so the
                    // generic message is shown.
                    onError(e);
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                view.hideLoading();
                view.showError(errorText(error, AppCache.getInstance().translate("an_error_occurred")));
            }
        });
    }

    /**
     * Takes the first entry's detail under "error": {"error":[{"detail":"Store closed"}]} gives
     * "Store closed"; anything else, or a missing detail, gives the fallback.
     */
    static String errorText(Object error, String fallback) {
        if (error instanceof JSONObject) {
            JSONArray errors = ((JSONObject) error).optJSONArray("error");
            if (errors != null && errors.length() > 0) {
                return errors.optJSONObject(0).optString("detail", fallback);
            }
        }
        return fallback;
    }

    /** The order to place: the cart with the chosen payment type. */
    public void prepareOrder() {
        // Rebuilt from the cache on every call, so a scheduled time from an earlier attempt is
        // never carried over.
        order = cartJson();
        order.addProperty("payment-type", AppCache.getInstance().getOrderPayment().getValue());
        // The total is the last priced one, so a pricing should have run first.
        order.addProperty("total", total);
    }

    /** Places the order now (time: the moment, UTC, for the record). */
    public void submitOrder(boolean scheduled, String time) {
        // The time becomes scheduled-time only for a scheduled order; it always goes into the pair
        // for PaymentCallback, along with the event.
        if (scheduled) {
            order.addProperty("scheduled-time", time);
        }
        HashMap<String, String> event = new HashMap<>();
        // Records the payment type for PaymentCallback.
        event.put("Payment Type", AppCache.getInstance().getOrderPayment().getValue());
        // Sends the prepared order, so prepareOrder has to have run first; before that, order is
        // null.
        ApiClient.INSTANCE.execute(ApiClient.INSTANCE.create(OrderService.class).placeOrder(api.ApiConfig.INSTANCE.getAuthorization(), order),
                new PaymentCallback(this, new Pair<>(time, event)));
    }

    /** Places the order for a later time: no sooner than the concept's scheduling lead time. */
    public void submitScheduledOrder(Calendar now, Calendar slot, boolean timeOnly) {
        // A lead time of 0 falls back to 15 minutes.
        int lead = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
        Calendar earliest = (Calendar) now.clone();
        earliest.add(Calendar.MINUTE, lead == 0 ? 15 : lead);
        // With now 12:00 and a lead of 30, earliest is 12:30: a 12:20 slot is refused, while 12:30
        // is not before it and goes through.
        if (slot.before(earliest)) {
            view.hideLoading();
            view.showError(AppCache.getInstance().translate("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.")
                    .replace("(x)", String.valueOf(lead == 0 ? 15 : lead)));
            return;
        }
        // Sends the slot as UTC minutes: 14:30 at GMT+3 becomes 11:30 on the same day.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        submitOrder(true, utc.format(slot.getTime()));
    }

    /** The order is the customer's latest: the main screen follows it. */
    public void updateOrderState() {
        AppCache.getInstance().setLatestOrder(orderId);
    }

    /** Points and redemptions belong to the order just placed. */
    public void clearCheckoutState() {
        pointsToUse = 0;
        // Resetting the points and the transaction keeps the next cartJson free of this order's
        // redemption.
        AppCache.getInstance().clearMukafaaTransaction();
    }

    /** The order is placed (and paid when it is paid by card): the cart is emptied and the order shown. */
    @Override
    public void showOrderSummary() {
        // The cart is emptied before the details are fetched, so it stays empty even when the
        // fetch fails.
        AppCache.getInstance().clearCart();
        ApiClient.INSTANCE.getOrderDetails(orderId, new OrderCreatedCallback(this));
    }

    /** 3-D Secure passed for the card payment: the order is paid. */
    public void onPaymentSuccess() {
        showOrderSummary();
    }

    /** The card gateway's answer for the order's charge, reported to the server. */
    @Override
    public void showPriceMessage(boolean success, String chargeId) {
        // Reports which gateway took the charge, its id and whether the card step succeeded.
        JsonObject payment = new JsonObject();
        payment.addProperty("gateway", AppCache.getInstance().getApplication().getAttributes().getPaymentGateway());
        payment.addProperty("charge-id", chargeId);
        payment.addProperty("succeeded", success);
        ApiClient.INSTANCE.execute(ApiClient.INSTANCE.create(OrderService.class).payOrder(api.ApiConfig.INSTANCE.getAuthorization(), orderId, payment), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response has to be a JSONObject; a missing "is-approved" counts as not
                // approved.
                if (((JSONObject) response).optBoolean("is-approved")) {
                    showOrderSummary();
                } else {
                    // The view gets the order id with the message, since the order is already
                    // placed.
                    view.showPaymentError(AppCache.getInstance().translate("card_payment_failed_pay_with_cash", "Card payment failed"), orderId);
                }
            }

            @Override
            public void onError(Object error) {
                view.showPaymentError(errorText(error, AppCache.getInstance().translate("card_payment_failed_pay_with_cash", "Card payment failed")), orderId);
            }
        });
    }

    public ArrayList<MenuItem> getCart() {
        return AppCache.getInstance().getCartMenuItems();
    }

    public void clearLoyaltyPoints() {
        pointsToUse = 0;
    }

    public boolean isPaidWithPoints() {
        // True only when points are used and nothing is left to pay: 100 points with a total of 0
        // gives true, and the same points with 0.5 left give false.
        return pointsToUse > 0 && total <= 0;
    }

    public boolean isMukafaaApplied() {
        String transaction = AppCache.getInstance().getMukafaaTransactionId();
        return transaction != null && !transaction.isEmpty();
    }

    public void setMukafaaAmount(double amount) {
        mukafaaAmount = amount;
    }

    /** Gives back a redemption that was held for this order, and prices the cart without it. */
    public void resetMukafaa() {
        String transaction = AppCache.getInstance().getMukafaaTransactionId();
        // The transaction is cleared from the cache before cancelling and repricing, so the
        // repriced cart carries no loyalty block.
        if (transaction != null && !transaction.isEmpty()) {
            AppCache.getInstance().clearMukafaaTransaction();
            ApiClient.INSTANCE.cancelMukafaaTransaction(transaction, new app.cart.NoOpCallback());
        }
        mukafaaAmount = 0;
        refreshCart();
    }

    @Override
    public void refreshCart() {
        // Reprices with the points currently chosen.
        calculateOrder(false, AppCache.getInstance().getOrderStore(), getCouponCode(), pointsToUse);
    }

    @Override
    public void clearCart() {
        AppCache.getInstance().clearCart();
    }

    @Override
    public boolean isValid() {
        // Needs a non-empty cart and a chosen payment type; validateOrder warns otherwise.
        return !getMenuItems().isEmpty() && AppCache.getInstance().getOrderPayment() != PaymentType.NONE;
    }

    @Override
    public void getLoyalty() {
        if (AuthState.INSTANCE.getLoyalty() != null) {
            // Shows the balance only once the loyalty account is loaded; otherwise the view is
            // left as is.
            view.showLoyaltyPoints(AuthState.INSTANCE.getLoyalty().getAttributes().getCurrentBalance());
        }
    }

    @Override
    public boolean isDeliveryMode() {
        return AppCache.getInstance().getOrderType() == OrderType.DELIVERY;
    }

    @Override
    public double getSubtotal() {
        return subtotal;
    }

    @Override
    public double getTax() {
        return tax;
    }

    @Override
    public double getDiscount() {
        return discount;
    }

    @Override
    public double getDeliveryFee() {
        return deliveryFee;
    }

    @Override
    public double getTotal() {
        return total;
    }

    @Override
    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public String getCurrency() {
        return AppCache.getInstance().getConcept().getCurrencyCode();
    }

    @Override
    public List<MenuItem> getMenuItems() {
        return AppCache.getInstance().getCartMenuItems();
    }

    /** An ordered item's row: quantity and name, its choices, its price for its quantity. */
    @Override
    public void bindMenuItem(int position, OrderSummaryMenuItemViewHolder holder) {
        MenuItem item = getMenuItems().get(position);
        // The quantity is localized before the name, as in "2 x Burger".
        holder.name.setText(PriceFormatter2.localizeNumber(String.valueOf(item.getAttributes().getQuantity())) + " x "
                + item.getName(LanguageManager.getInstance().getLanguage()));
        StringBuilder choices = new StringBuilder();
        // Lists selected sizes and group items as "Large, Cheese"; drinks and fries are not
        // listed.
        for (ModifierItem modifier : item.getSizes().getModifierItems()) {
            if (modifier.getAttributes().isSelected()) {
                choices.append(choices.length() > 0 ? ", " : "").append(modifier.getAttributes().getName());
            }
        }
        for (ModifierGroup group : item.getModifierGroups()) {
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    choices.append(choices.length() > 0 ? ", " : "").append(modifier.getAttributes().getName());
                }
            }
        }
        holder.modifierItems.setText(choices.toString());
        // Unit price times quantity: 31 for two gives 62.
        holder.price.setText(PriceFormatter2.getFormattedPrice(getItemPrice(isDeliveryMode(), item) * item.getAttributes().getQuantity()));
    }

    @Override
    public boolean isCardPaymentEnabled() {
        // Card payment depends on the concept's supported types including the card value.
        return AppCache.getInstance().getConcept().getSupportedPaymentTypes().contains(PaymentType.CARD.getValue());
    }

    @Override
    public double getItemPrice(boolean isDelivery, MenuItem item) {
        // Starts from the current store's price; a selected size replaces it, and the last
        // selected size counts.
        double price = item.getPrice(AppCache.currentStoreKey());
        boolean sized = false;
        for (ModifierItem size : item.getSizes().getModifierItems()) {
            if (size.getAttributes().isSelected()) {
                price = size.getAttributes().getPrice();
                sized = true;
            }
        }
        // When sizes exist but none is selected, the base is 0, not the item's price.
        if (!sized && !item.getSizes().getModifierItems().isEmpty()) {
            price = 0;
        }
        for (ModifierGroup group : item.getModifierGroups()) {
            for (ModifierItem modifier : group.getModifierItems()) {
                if (modifier.getAttributes().isSelected()) {
                    // Group items add price times quantity: base 20, size Large 25, and one extra
                    // at 3 taken twice give 25 + 6 = 31. Drinks and fries add nothing here.
                    price += modifier.getAttributes().getPrice() * modifier.getAttributes().getQuantity();
                }
            }
        }
        return price;
    }

    @Override
    public int getLoyaltyPoints() {
        return loyaltyPoints;
    }

    /** What the order's discount comes from: the coupon code or the campaign's name. */
    @Override
    public String getPromoCode() {
        // A non-null coupon code comes first; only without one does the campaign's name apply, and
        // with neither the result is empty.
        if (AppCache.getInstance().getCouponCode() != null) {
            return AppCache.getInstance().getCouponCode();
        }
        return AppCache.getInstance().getCampaign() != null ? AppCache.getInstance().getCampaign().getAttributes().getName() : "";
    }

    @Override
    public String getCouponCode() {
        return AppCache.getInstance().getCouponCode();
    }

    @Override
    public void validateOrder() {
        if (!isValid()) {
            // Only warns; nothing is placed or blocked here.
            view.showWarning(AppCache.getInstance().translate("select_payment_method"));
        }
    }

    @Override
    public void finishCheckout() {
        // Ends checkout the same way a placed order does.
        showOrderSummary();
    }

    /** Places the order with the chosen payment (the summary screen's confirm). */
    @Override
    public void placeOrder() {
        prepareOrder();
        // The current minute in UTC is recorded with the event only, since an unscheduled order
        // sends no scheduled-time.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        submitOrder(false, utc.format(new java.util.Date()));
    }

    @Override
    public void placeOrder(boolean scheduled, String time) {
        // The caller supplies the time already formatted.
        prepareOrder();
        submitOrder(scheduled, time);
    }

    @Override
    public void scheduleOrder(Calendar now, Calendar slot, boolean timeOnly) {
        // Rebuilt first, so the lead-time check can still refuse the order before anything is
        // sent.
        prepareOrder();
        submitScheduledOrder(now, slot, timeOnly);
    }

    @Override
    public void setDateRange(Calendar selectedFrom, Calendar selectedTo, boolean pickUpDelivery) {
        prepareOrder();
        // Uses selectedFrom as the reference time and selectedTo as the slot.
        submitScheduledOrder(selectedFrom, selectedTo, pickUpDelivery);
    }

    @Override
    public void showMessage(String message) {
        view.showWarning(message);
    }

    @Override
    public void showPromoMessage(boolean error, String message) {
        // Errors and notices use different view messages.
        if (error) {
            view.showError(message);
        } else {
            view.showWarning(message);
        }
    }

    @Override
    public void showStoreInfo(boolean fromStore, Store store, String workingHours, int currentStoreCount) {
        // Shows the store's name followed by the given working hours.
        view.showWarning(store.getAttributes().getName() + " " + workingHours);
    }
}
