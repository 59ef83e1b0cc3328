/*
 * Drives the cart screen. It reads the cart, order type, store, address, coupon, campaign and
 * loyalty state from the AppCache singleton and reports every result through the CartView it was
 * built with. Non-promo item totals and the subtotal come from calculateItemPrice, summed by
 * getSubtotal. Three methods turn the cart into a JSON payload for the order API: placeOrder for
 * the cart campaigns lookup, submitOrder for the full order or cart refresh, and
 * submitCampaignOrder for a chosen campaign. Checkout runs validation, then address matching or
 * saving, a store availability check or direct submit, and an application reload before the view
 * goes to upsell or payment. Cart edits are written back to the cache, cancel any cached loyalty
 * transaction and resubmit the cart so totals are recomputed.
 */
package app.cart;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.cart.views.CartMenuItemViewHolder;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.cart.listeners.CartItemTextWatcher;
import app.cart.listeners.DeleteClickListener;
import app.cart.listeners.EditClickListener;
import app.cart.listeners.ImageRequestListener;
import app.cart.listeners.MinusClickListener;
import app.cart.listeners.PlusClickListener;

import messaging.MessageBuilder;

import api.ApiCallback;
import api.ApiConfig;

import api.ApiClient;
import api.OrderApi;
import api.RequestManager;
import app.api.JsonResponseHandler;
import app.api.StoreApi;

import mh.AddressService;
import services.MenuService;
import services.OrderService;

import app.json.BooleanOrIntDeserializer;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public, and several callback and listener objects receive this presenter, so the
 * state below can be read and changed from outside this class as well.
 */
public final class CartPresenter2 implements CartPresenter {
    /**
     * Observer for the latest submitOrder request. submitOrder disposes the previous one before
     * building a new one, and reset disposes it too. It stays null until the first submit has
     * finished its setup.
     */
    public zk.CallbackObserver pendingCartCall;
    /**
     * Observer for the latest submitCampaignOrder request. It follows the same
     * dispose-then-replace rule as pendingCartCall, and reset disposes it as well.
     */
    public zk.CallbackObserver pendingCampaignCall;

    /**
     * Retrofit call from the latest placeOrder. Before a new one starts, the old one is cancelled,
     * but only if it has already been executed.
     */
    public retrofit2.Call<okhttp3.ResponseBody> pendingOrderCall = null;
    /**
     * Set once in the constructor. Every UI effect of this presenter goes through it.
     */
    public final CartView view;
    /**
     * Working copy of the cart. It is reloaded from AppCache at the start of placeOrder,
     * submitOrder, submitCampaignOrder, reset and loadCartItems. Adapter positions index into it,
     * and edits are saved back with setCartMenuItems.
     */
    public ArrayList<MenuItem> cartItems = new ArrayList<>();
    /**
     * Keyed by menu item id. removeUnavailableItems drops every cart item whose id is a key here,
     * and getUnavailableMessage switches to the generic text when it has entries.
     */
    public HashMap<String, MenuItem> unavailableItems = new HashMap<>();
    /**
     * Fallback map that getUnavailableItems and removeUnavailableItems use only when
     * unavailableItems is empty.
     */
    public HashMap<String, MenuItem> unavailableItemsBackup = new HashMap<>();
    /**
     * Campaign list that applyCampaign indexes by adapter position. removeItem clears it when the
     * last item leaves the cart.
     */
    public List<Campaign> campaigns = new ArrayList<>();
    /**
     * Notes keyed by list position, not by item id. loadCartItems rebuilds the map from the cart
     * when the concept enables notes, and setItemNotes writes single entries.
     */
    public HashMap<Integer, String> itemNotes = new HashMap<>();

    public MenuItem selectedItem = new MenuItem();

    /**
     * The view receives this presenter during construction, before start has run any view setup.
     */
    public CartPresenter2(CartView cartView) {
        view = cartView;
        view.setPresenter(this);
    }

    /**
     * Runs the three view setup steps in a fixed order: views, then fonts, then translated texts.
     */
    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    /**
     * Builds a cart payload and posts it to the cart campaigns endpoint, and CampaignsCallback
     * handles the reply together with finishActivity. Unlike submitOrder, it keeps promo items,
     * sends no scheduled time or loyalty block, and sends each selected group modifier at its own
     * price with no free-slot split. It returns at once when the cached cart is empty.
     */
    @Override
    public void placeOrder(boolean finishActivity) {
        if (AppCache.getInstance().getCartItemCount() <= 0) {
            return;
        }
        // Delivery counts as usable when either a saved address or a typed delivery address is
        // cached. Pickup, dine-in and ELVETRO need a chosen store.
        boolean delivery = AppCache.getInstance().getOrderType() == OrderType.DELIVERY &&
                (AppCache.getInstance().getOrderAddress() != null || AppCache.getInstance().getOrderDeliveryAddress() != null);
        boolean pickup = (AppCache.getInstance().getOrderType() == OrderType.PICKUP ||
                AppCache.getInstance().getOrderType() == OrderType.DINE_IN ||
                AppCache.getInstance().getOrderType() == OrderType.ELVETRO) &&
                AppCache.getInstance().getOrderStore() != null;
        // The customer may be null when logged out. It is only dereferenced under the isLoggedIn
        // check below.
        Customer customer = AuthState.INSTANCE.getCustomer();
        Concept concept = AppCache.getInstance().getConcept();
        Store store = AppCache.getInstance().getOrderStore();
        double subtotal;
        double deliveryCharge;
        double discount;

        cartItems = AppCache.getInstance().getCartMenuItems();
        subtotal = getSubtotal();
        // The charge starts from the concept value. The type switch zeroes it for every
        // non-delivery type.
        deliveryCharge = concept.getDeliveryCharge();
        discount = 0;

        // A non-zero free-delivery threshold swaps in the special price once the subtotal reaches
        // it. Example: threshold 50, subtotal 52.30, charge 5 and special price 0 give a charge of
        // 0. A threshold of 0 turns this off. An exception from the concept getters is printed and
        // the normal charge is kept.
        try {
            double min = concept.getMinimumOrderAmountFreeDelivery();
            if (min != 0 && subtotal >= min) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e2) {

            e2.printStackTrace();

        }
        JsonObject parameters = new JsonObject();
        if (AuthState.INSTANCE.isLoggedIn()) {
            parameters.addProperty("customer", (customer).getId());

        }
        parameters.addProperty("source", "Android");
        parameters.addProperty("notes", AppCache.getInstance().getCartNotes());
        // Formatting with %.2f in Locale.ENGLISH and parsing back rounds to two decimals with a
        // dot separator, so Double.parseDouble works whatever the device locale is. For example,
        // 18.499 is sent as 18.5.
        parameters.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));

        String couponCode = AppCache.getInstance().getCouponCode();

        // A null or empty coupon code leaves the coupon-code field out entirely.
        if (couponCode != null) {
            if (!couponCode.isEmpty()) {
                parameters.addProperty("coupon-code", couponCode);
            }
        }

        // The campaign id is added only when both a campaign and its promotion are cached.
        if (AppCache.getInstance().getCampaign() != null && AppCache.getInstance().getCampaignPromotion() != null) {
            parameters.addProperty("campaign-id", AppCache.getInstance().getCampaign().getId());
        }

        // Discount is 0 here, so the total starts as the subtotal. Only a negative subtotal
        // changes that: the discount then takes the subtotal's value and the total becomes 0.
        double total = subtotal - discount;
        if (total < 0) {
            discount = subtotal;
            total = 0;
        } else {
            discount = 0;
        }
        parameters.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));
        // When neither flag holds, the switch is skipped. No type, location or address is sent,
        // and the concept delivery charge stays in the total.
        if (delivery || pickup) {
            switch (AppCache.getInstance().getOrderType()) {
                case PICKUP: {
                    // PICKUP is sent as to-go when the application's order types also include
                    // DINE_IN, and as pickup otherwise.
                    parameters.addProperty("type", AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN) ? "to-go" : "pickup");
                    if (store != null) {
                        parameters.addProperty("location", store.getId());
                    }
                    deliveryCharge = 0;
                }
                break;
                case DINE_IN:
                    parameters.addProperty("type", "eat-in");
                    if (store != null) {
                        parameters.addProperty("location", store.getId());
                    }
                    deliveryCharge = 0;
                    break;
                case DELIVERY:
                    parameters.addProperty("type", "deliver");
                    // Only a saved address adds an address id. A typed-only delivery address sends
                    // the type without one.
                    Address address = AppCache.getInstance().getOrderAddress();
                    if (address != null) {
                        parameters.addProperty("address", address.getId());
                    }
                    break;
                case ELVETRO:
                    if (AppCache.getInstance().getOrderStore() != null) {
                        parameters.addProperty("location", AppCache.getInstance().getOrderStore().getId());
                    }
                    // Elvetro gets its type only when a car is cached. Without one, only the
                    // location is sent.
                    if (AppCache.getInstance().getElvetroCar() != null) {
                        parameters.addProperty("type", "elvetro");
                        parameters.addProperty("car-id", AppCache.getInstance().getElvetroCar().id);
                    }
                    deliveryCharge = 0;
                    break;
                case NONE:
                    deliveryCharge = 0;
                    break;
            }
        }
        // The delivery charge is added before rounding, and a negative result is clamped to 0.
        // Example: subtotal 42.00 plus a charge of 7.50 sends a total of 49.5.
        total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total + deliveryCharge));
        total = total < 0 ? 0 : total;
        parameters.addProperty("total", total);

        JsonArray data = new JsonArray();
        // Store key used for per-store item prices through getPrice.
        String currentStoreKey = AppCache.currentStoreKey();
        // Each cart item, promo items included, becomes an object with its base price, quantity,
        // reorder and promo flags, and notes, plus modifiers and ingredients arrays.
        for (MenuItem i : cartItems) {
            JsonObject menuItem = new JsonObject();
            JsonArray modifiers = new JsonArray();
            JsonArray ingredients = new JsonArray();

            menuItem.addProperty("id", i.getId());
            menuItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", i.getPrice(currentStoreKey))));
            menuItem.addProperty("quantity", i.getAttributes().getQuantity());
            menuItem.addProperty("is-reorder", i.getAttributes().isReorder());
            menuItem.addProperty("is-promotion", i.isPromo());
            menuItem.addProperty("notes", i.getAttributes().getNotes());

            // Selected sizes, drinks and fries are flattened into the same modifiers array as
            // group modifiers. Promo items send every modifier and ingredient at price 0.
            for (ModifierItem size : i.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", size.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", size.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", size.getAttributes().getQuantity());
                    modifiers.add(modifier);
                }
            }

            for (ModifierItem drink : i.getDrinks().getModifierItems()) {
                if (drink.getAttributes().isSelected()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", drink.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", drink.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", drink.getAttributes().getQuantity());
                    modifiers.add(modifier);
                }
            }

            for (ModifierItem fries : i.getFries().getModifierItems()) {
                if (fries.getAttributes().isSelected()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", fries.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", fries.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", fries.getAttributes().getQuantity());
                    modifiers.add(modifier);
                }
            }

            // Groups whose visibility config starts hidden are skipped. Their selections are
            // neither sent nor, in calculateItemPrice, priced.
            for (ModifierGroup group : i.getModifierGroups()) {
                VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }
                for (ModifierItem modifierItem : group.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("id", modifierItem.getId());
                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                        modifier.addProperty("price", price);
                        modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                        modifiers.add(modifier);

                    }
                }
            }

            // Top-level modifier items are all sent, with no isSelected check, unlike the loops
            // above.
            for (ModifierItem modifierItem : i.getModifierItems()) {
                JsonObject modifier = new JsonObject();
                modifier.addProperty("id", modifierItem.getId());
                double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                modifier.addProperty("price", price);
                modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiers.add(modifier);
            }

            // Only unselected ingredients go out. These are the ones bindItemView lists after the
            // translated remove label.
            for (Ingredient ingredient : i.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject newIngredient = new JsonObject();
                    newIngredient.addProperty("id", ingredient.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()));
                    newIngredient.addProperty("price", price);
                    newIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    ingredients.add(newIngredient);
                }
            }

            menuItem.add("ingredients", ingredients);
            menuItem.add("modifiers", modifiers);

            data.add(menuItem);
        }
        parameters.add("items", data);
        // A call that has not been executed yet is not cancelled. It is simply replaced by the new
        // one below.
        if (pendingOrderCall != null) {
            if (pendingOrderCall.isExecuted()) {
                pendingOrderCall.cancel();
            }
        }
        OrderApi orderApi = OrderApi.getInstance();
        // The callback is given this presenter and the finishActivity flag from the caller.
        CampaignsCallback cb = new CampaignsCallback(this, finishActivity);

        // The call is kept both on the shared OrderApi instance and in pendingOrderCall, so the
        // next placeOrder can cancel it.
        orderApi.currentCall = ((OrderService) orderApi.service).getCartCampaigns(ApiConfig.INSTANCE.getApplicationId(), parameters);
        orderApi.currentCall.enqueue(new JsonResponseHandler(cb));
        pendingOrderCall = orderApi.currentCall;

    }

    /**
     * Clears the cached coupon code, name and menu item, and disposes both pending observers. It
     * then reloads the cart from the cache, redraws it with the coupon hidden, and resubmits
     * through refreshCart so totals are recomputed without the coupon.
     */
    @Override
    public void reset() {
        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);
        zk.CallbackObserver s = pendingCartCall;
        if (s != null) {
            s.dispose();
        }
        s = pendingCampaignCall;
        if (s != null) {
            s.dispose();
        }
        cartItems = AppCache.getInstance().getCartMenuItems();
        view.displayCartItems(cartItems, true, true);
        view.hideCoupon();
        refreshCart();
    }

    /**
     * Refreshes the chosen store from the API, caches it and shows it. With no store cached,
     * nothing happens. A non-JSON result, a parse error or a request error all fall back to
     * showing the store captured at call time, so each response ends in one showStore call.
     */
    @Override
    public void loadStore() {
        Store orderStore = AppCache.getInstance().getOrderStore();
        if (orderStore == null) {
            return;
        }

        // Final copy kept for the anonymous callback's fallback path.
        final Store currentStore = orderStore;
        new StoreApi().getStore(orderStore.getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof JSONObject) {
                    try {
                        JSONObject json = (JSONObject) result;
                        JSONObject data = json.getJSONObject("data");
                        Store store = Store.parseStore(data);
                        AppCache.getInstance().setOrderStore(store);
                        view.showStore(store);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        onError(e1);
                    }
                } else {
                    onError("");
                }
            }

            @Override
            public void onError(Object result) {
                AppHelper.logObject(result);
                view.showStore(currentStore);

            }
        });

    }

    /**
     * Checks that calendar lies between currentDate plus the lead time and currentDate plus the
     * advance-order window. On success the view receives the chosen time as a UTC string.
     * Otherwise it receives a translated error. The calendar argument is changed in place: its
     * seconds are set to 59.
     */
    @Override
    public void validateScheduledTime(Calendar currentDate, Calendar calendar, boolean timeOnly) {

        int defaultScheduledTime = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
        int maxAdvanceOrder = AppCache.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();

        // A concept value of 0 counts as unset. The lead time then falls back to 15 minutes and
        // the window to 1 day.
        defaultScheduledTime = defaultScheduledTime == 0 ? 15 : defaultScheduledTime;
        maxAdvanceOrder = maxAdvanceOrder == 0 ? 1 : maxAdvanceOrder;

        Calendar minAllowedTime = Calendar.getInstance();
        minAllowedTime.setTime(currentDate.getTime());

        // Example: currentDate 10:00:20 with a lead of 15 gives a minimum of 10:15:20.
        minAllowedTime.add(Calendar.MINUTE, defaultScheduledTime);
        Calendar maxAllowedTime = Calendar.getInstance();
        maxAllowedTime.setTime(currentDate.getTime());
        // The window is counted in calendar days, with seconds forced to 59. Example: 10:00:20
        // with 1 day gives 10:00:59 on the next day.
        maxAllowedTime.add(Calendar.DAY_OF_MONTH, maxAdvanceOrder);
        maxAllowedTime.set(Calendar.SECOND, 59);

        String scheduledMessage = null;

        String timeToSend = null;
        // Forcing the chosen time to second 59 counts a chosen minute as its last second. Example:
        // with a minimum of 10:15:20, a choice of 10:15 becomes 10:15:59 and passes, while 10:14
        // becomes 10:14:59 and fails.
        calendar.set(Calendar.SECOND, 59);
        if (calendar.before(minAllowedTime) && !calendar.equals(minAllowedTime)) {
            // The (x) placeholder is replaced with the lead time in minutes, for example 15.
            scheduledMessage = AppCache.getInstance().translate("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.");
            scheduledMessage = scheduledMessage.replace("(x)", "" + defaultScheduledTime);
        } else if (calendar.after(maxAllowedTime) && calendar != maxAllowedTime) {


            // A one-day window uses its own translation key, which has no placeholder. Longer
            // windows fill (x) with the day count.
            if (maxAdvanceOrder == 1) {
                scheduledMessage = AppCache.getInstance().translate("scheduled_order_maximum");
            } else {
                scheduledMessage = AppCache.getInstance().translate("maximum_scheduled_order", "Unable to process order, scheduled order is allowed maximum of (x) days from current time.");
                scheduledMessage = scheduledMessage.replace("(x)", "" + maxAdvanceOrder);
            }

        } else {
            currentDate = Calendar.getInstance();
            currentDate.setTime(new Date());
            currentDate.add(Calendar.MINUTE, 15);
            currentDate.add(Calendar.SECOND, 30);

            // The chosen time is formatted in the device's default time zone and then converted by
            // AppHelper.toUtcDateString before it reaches the view.
            SimpleDateFormat scheduledFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            timeToSend = scheduledFormat.format(calendar.getTime());
            timeToSend = AppHelper.toUtcDateString(timeToSend);

            boolean doesDateMatch = (calendar.equals(Integer.valueOf(defaultScheduledTime)));

            if (doesDateMatch) {
                String currentFormattedTime = scheduledFormat.format(currentDate.getTime());
                currentFormattedTime = AppHelper.toUtcDateString(currentFormattedTime);
                timeToSend = currentFormattedTime;
            }
            view.onScheduledTimeValidated(timeToSend);
            return;
        }

        // Reached only from the two error branches. The success branch returns right after
        // notifying the view.
        view.showError(scheduledMessage);
    }

    /**
     * Fills one cart row from cartItems at position. It sets the quantity, the line price, a
     * comma-separated text of every selection, the removed ingredients, a struck-through list
     * price and the notes. New click listeners, each given the holder, are set on every bind.
     */
    @Override
    public void bindItemView(int position, CartMenuItemViewHolder holder) {
        MenuItem item = cartItems.get(position);
        // A null holder fails here with NullPointerException, before any view is touched.
        Objects.requireNonNull(holder);
        AppDatabase.getInstance();

        // Promo rows hide plus, minus and edit with INVISIBLE, which keeps their space in the
        // layout, and their quantity cannot be changed from the row.
        holder.plus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        holder.minus.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);

        holder.plus.setOnClickListener(new PlusClickListener(holder));
        holder.minus.setOnClickListener(new MinusClickListener(holder));

        // A null image, the literal text null, an empty string, or any path containing
        // default-image.png is replaced with the platform default image.
        String image = item.getImage();
        if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.platform.example/system/default-image.png";
        }

        // Glide loads the image center-cropped, with memory caching on and all disk caching.
        // ImageRequestListener receives the holder for the load result.
        Glide.with(holder.context)
                .load(image)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform())
                .listener(new ImageRequestListener(holder))
                .into(holder.image);

        // Quantity digits go through localizeNumber so they match the app language.
        holder.quantity.setText(PriceFormatter2.localizeNumber(String.valueOf(item.getAttributes().getQuantity())));
        // The store key is looked up only when a store is chosen. Otherwise promo prices are read
        // with a null key.
        String currentStoreKey = null;
        if (AppCache.getInstance().getOrderStore() != null) {
            currentStoreKey = MessageBuilder.getStoreKey();
        }

        // Regular items show unit price times quantity from the holder's presenter, for example
        // 12.50 × 2 = 25.00. Promo items show their stored price times quantity, or the translated
        // FREE label when that price is 0.
        if (!item.isPromo()) {
            holder.totalPrice.setText(PriceFormatter2.formatPrice(holder.presenter.calculateItemPrice(item, -1) * item.getAttributes().getQuantity(), true));
        } else {
            if (item.getPrice(currentStoreKey) != 0) {
                holder.totalPrice.setText(PriceFormatter2.formatPrice(item.getPrice(currentStoreKey) * item.getAttributes().getQuantity(), true));
            } else {
                holder.totalPrice.setText(AppCache.getInstance().translate("free_caps", "FREE"));
            }
        }
        holder.name.setText(item.getName(LanguageManager.getInstance().getLanguage()));
        // isFirst makes the first entry skip the separator. Every later entry gets ", " first,
        // which gives text such as Large(1), Cola(1).
        StringBuilder mdString = new StringBuilder();
        boolean isFirst = true;
        int selectedComboIndex = 0;
        int currentComboIndex = 0;
        for (ModifierItem size : item.getSizes().getModifierItems()) {
            if (size.getAttributes().isSelected()) {
                if (!isFirst) {
                    mdString.append(", ");
                    isFirst = false;
                } else {
                    isFirst = false;
                }
                mdString.append(size.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) + "(" + PriceFormatter2.localizeNumber(String.valueOf(size.getAttributes().getQuantity()) + ")"));
                // Keeps the index of the last selected size. That index picks which combo entry is
                // described further down.
                selectedComboIndex = currentComboIndex;

            }
            currentComboIndex++;
        }
        for (ModifierItem drink : item.getDrinks().getModifierItems()) {

            if (drink.getAttributes().isSelected()) {

                if (!isFirst) {
                    mdString.append(", ");
                    isFirst = false;
                } else {
                    isFirst = false;
                }
                mdString.append(drink.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) + "(" + PriceFormatter2.localizeNumber(String.valueOf(drink.getAttributes().getQuantity()) + ")"));
            }
        }

        for (ModifierItem fries : item.getFries().getModifierItems()) {

            if (fries.getAttributes().isSelected()) {

                if (!isFirst) {
                    mdString.append(", ");
                    isFirst = false;
                } else {
                    isFirst = false;
                }
                mdString.append(fries.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) + "(" + PriceFormatter2.localizeNumber(String.valueOf(fries.getAttributes().getQuantity()) + ")"));

            }
        }

        // Hidden groups are left out of the text, just as they are left out of payloads and
        // prices.
        for (ModifierGroup group : item.getModifierGroups()) {
            VisibilityConfig config = group.getAttributes().getVisibilityConfig();
            if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            for (ModifierItem extra : group.getModifierItems()) {

                if (extra.getAttributes().isSelected()) {

                    if (!isFirst) {
                        mdString.append(", ");
                        isFirst = false;
                    } else {
                        isFirst = false;
                    }
                    mdString.append(extra.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) + "(" + PriceFormatter2.localizeNumber(String.valueOf(extra.getAttributes().getQuantity()) + ")"));
                }
            }

        }
        // Top-level modifiers appear in the text only when selected, although placeOrder and
        // submitOrder send all of them.
        for (ModifierItem mod : item.getModifierItems()) {
            if (mod.getAttributes().isSelected()) {
                if (!isFirst) {
                    mdString.append(", ");
                    isFirst = false;
                } else {
                    isFirst = false;
                }
                mdString.append(mod.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) + "(" + PriceFormatter2.localizeNumber(String.valueOf(mod.getAttributes().getQuantity())) + ")");

            }
        }
        // Combo text reads combo at selectedComboIndex. A missing entry or any other exception is
        // printed, and the text built so far is still shown.
        try {
            if (item.isCombo) {
                for (MenuItemComponents c : item.combo.get(selectedComboIndex).components) {
                    for (ComponentModifierItem componentItem : c.items) {
                        if (componentItem.selected) {
                            // Sandwich-only combos list no component names, but they still list
                            // the components' selected modifiers.
                            if (!item.isSandwichOnly) {
                                if (!isFirst) {
                                    mdString.append(", ");
                                    isFirst = false;
                                } else {
                                    isFirst = false;
                                }
                                // Component names pick English for "en" and French for "fr".
                                // Any other language shows the Arabic name.
                                mdString.append(
                                        ((LanguageManager.getInstance().getLanguage().equalsIgnoreCase("en")) ? componentItem.name.getEnglish() : (LanguageManager.getInstance().getLanguage().equalsIgnoreCase("fr")) ? componentItem.name.getFrench() : componentItem.name.getArabic()) + "(" + PriceFormatter2.localizeNumber(String.valueOf(1)) + ")"
                                );
                            }
                            if (!componentItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup group : componentItem.modifierGroups) {

                                    for (int j = 0; j < group.getModifierItems().size(); j++) {
                                        if (group.getModifierItems().get(j).getAttributes().isSelected()) {
                                            if (!isFirst) {
                                                mdString.append(", ");
                                                isFirst = false;
                                            } else {
                                                isFirst = false;
                                            }
                                            mdString.append(group.getModifierItems().get(j).getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) +
                                                    "(" + PriceFormatter2.localizeNumber(String.valueOf(group.getModifierItems().get(j).getAttributes().getQuantity())) + ")");


                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.modifierItems.setText(mdString.toString());
        // Unselected ingredients are joined after the translated remove label. With none, the
        // ingredients view is hidden with GONE.
        StringBuilder ingredientsBuilder = new StringBuilder();
        int ingredientQuantity = 0;
        isFirst = true;
        for (Ingredient ingredient : item.getIngredients()) {
            if (!ingredient.getAttributes().isSelected()) {
                ingredientQuantity++;
                if (!isFirst) {
                    ingredientsBuilder.append(", ");
                    isFirst = false;
                } else {
                    isFirst = false;
                }
                ingredientsBuilder.append(ingredient.getAttributes().getName());
            }
        }
        if (ingredientQuantity > 0) {
            holder.ingredients.setText(AppCache.getInstance().translate("remove") + " " + ingredientsBuilder.toString());
            holder.ingredients.setVisibility(View.VISIBLE);
        } else {
            holder.ingredients.setVisibility(View.GONE);
        }
        // A positive list price is shown struck through across its whole length. Zero or less
        // hides both old-price views.
        if (item.getListPrice() > 0) {
            holder.oldPriceView.setVisibility(View.VISIBLE);
            holder.oldPrice.setVisibility(View.VISIBLE);
            SpannedString spanned = PriceFormatter2.formatPrice(item.getListPrice(), false);
            SpannableString spannableString = new SpannableString(spanned);
            spannableString.setSpan(new StrikethroughSpan(), 0, spanned.length(), 0);
            holder.oldPrice.setText(spannableString);
        } else {
            holder.oldPriceView.setVisibility(View.GONE);
            holder.oldPrice.setVisibility(View.GONE);
        }

        holder.delete.setOnClickListener(new DeleteClickListener(holder));
        holder.edit.setVisibility(item.isPromo() ? View.INVISIBLE : View.VISIBLE);
        holder.edit.setOnClickListener(new EditClickListener(holder));

        // Notes show only when the concept enables cart item notes. The item's notes must be
        // non-null here, because isEmpty is called on them directly.
        if (!AppCache.getInstance().getConcept().isCartItemsNotesEnabled()) {
            holder.notesContainer.setVisibility(View.GONE);
        } else {
            holder.notesContainer.setVisibility(View.VISIBLE);
            String notes = item.getAttributes().getNotes();
            if (notes.isEmpty()) {
                holder.notes.setText("");
            } else {
                holder.notes.setText(notes);
            }
            // A CartItemTextWatcher bound to the holder is added on each bind.
            holder.notes.addTextChangedListener(new CartItemTextWatcher(holder));

        }

    }

    /**
     * Creates a customer address from the typed delivery fields in AppCache. On success it reloads
     * addresses with saveAddress true, which takes the first returned address as the order
     * address. The cached latitude and longitude are strings that must parse as numbers, or
     * Double.parseDouble throws before any request is made. The empty strings fill constructor
     * fields that this flow does not collect.
     */
    public void saveNewAddress() {
        String address = AppCache.getInstance().getOrderDeliveryAddress();
        String instructions = AppCache.getInstance().getOrderDeliveryInstructions();
        double longitude = Double.parseDouble(AppCache.getInstance().getOrderDeliveryLongitude());
        double latitude = Double.parseDouble(AppCache.getInstance().getOrderDeliveryLatitude());
        String telephone = AppCache.getInstance().getOrderDeliveryTelephone();
        CreateCustomerAddressBody body = new CreateCustomerAddressBody(
                "",
                AppCache.getInstance().getOrderDeliveryLabel(),
                "", "", "", "", "",
                address,
                Double.valueOf(latitude),
                Double.valueOf(longitude),
                telephone,
                instructions,
                ""
        );
        // Needs a logged-in customer, because getCustomer() is dereferenced without a check.
        ApiClient.getInstance().createCustomerAddress(body, AuthState.INSTANCE.getCustomer().getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                fetchAddresses(true);

            }

            @Override
            public void onError(Object result) {
                // The error field may be an object or an array. In the array case the first
                // entry's detail is used. Any other shape shows the generic translated message,
                // and a body without an error key falls through to the same message after the
                // parse error is printed.
                AppHelper.logObject(result);
                if (result instanceof JSONObject) {
                    try {
                        JSONObject json = (JSONObject) result;
                        Object err = json.get("error");
                        String errorBody = AppCache.getInstance().translate("an_error_occurred");
                        if (err instanceof JSONObject) {
                            errorBody = ((JSONObject) err).getString("detail");
                        } else if (err instanceof JSONArray) {
                            errorBody = ((JSONArray) err).getJSONObject(0).getString("detail");
                        }
                        view.showError(errorBody);
                        return;

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                view.showError(AppCache.getInstance().translate("an_error_occurred"));

            }
        });
    }

    /**
     * Asks for saved cards only when logged in. CustomerCardsCallback handles the reply.
     */
    @Override
    public void fetchCustomerDetails() {
        if (AuthState.INSTANCE.isLoggedIn()) {
            ApiClient.getInstance().getCustomerCards(AuthState.INSTANCE.getCustomer().getId(), new CustomerCardsCallback());
        }
    }

    /**
     * Validates the cart in this order: a non-empty cart, a logged-in user, an order type with its
     * store or address, the per-type minimum, then a saved delivery address. After that it runs
     * either a store availability check or a direct scheduled submit. A failing check ends in an
     * error message, the login screen or the order type picker.
     */
    @Override
    public void checkout(String scheduledTime) {
        if (AppCache.getInstance().getCartItemCount() <= 0) {
            view.showError(AppCache.getInstance().translate("cart_is_empty"));
            return;
        }
        if (AuthState.INSTANCE.isLoggedIn()) {
            Concept concept = AppCache.getInstance().getConcept();
            OrderType orderType = AppCache.getInstance().getOrderType();

            // NONE skips every check below and goes straight to the order type picker.
            if (orderType != OrderType.NONE) {
                boolean orderTypeValid = false;
                if (orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.ELVETRO) {
                    orderTypeValid = AppCache.getInstance().getOrderStore() != null;
                }
                if (orderType == OrderType.DELIVERY) {
                    orderTypeValid = (AppCache.getInstance().getOrderAddress() != null || AppCache.getInstance().getOrderDeliveryAddress() != null);
                }

                if (orderTypeValid) {
                    boolean orderMinimumValid = false;
                    // Only the minimum for the current type applies: the pickup minimum for
                    // pickup, dine-in and ELVETRO, and the delivery minimum for delivery. Example:
                    // a pickup minimum of 30 with a subtotal of 25 shows the order_minimum text
                    // followed by the formatted 30.
                    if ((!(orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.ELVETRO) || !(getSubtotal() >= AppCache.getInstance().getConcept().getPickUpMinimum()))
                            && (!(orderType == OrderType.DELIVERY) || !(getSubtotal() >= AppCache.getInstance().getConcept().getDeliveryMinimum()))) {
                        double min = concept.getPickUpMinimum();
                        if (orderType == OrderType.DELIVERY) {
                            min = concept.getDeliveryMinimum();
                        }
                        view.showError(AppCache.getInstance().translate("order_minimum") + " " + PriceFormatter2.formatAmount(min));
                        return;
                    }
                    if (orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.ELVETRO) {
                        orderMinimumValid = true;
                    }
                    if (orderType == OrderType.DELIVERY) {
                        // Delivery goes on only with a saved address. A typed-only address drops
                        // through to fetchAddresses below.
                        orderMinimumValid = (AppCache.getInstance().getOrderAddress() != null);
                    }
                    if (orderMinimumValid) {
                        // Without a store key there is no availability to query, so the order is
                        // submitted at once as a scheduled order with the time as given.
                        String storeId = AppCache.currentStoreKey();
                        if (storeId != null) {
                            // When the concept does not allow advance orders, any scheduled time
                            // is dropped.
                            if (!concept.getAllowAdvanceOrder()) {
                                scheduledTime = null;
                            }
                            String scheduledTimeToSend = scheduledTime;
                            // A null or empty time is replaced with the current UTC time at minute
                            // precision, for the availability query only. StoreStatusCallback
                            // still receives the original, possibly null, value.
                            if (scheduledTimeToSend == null || scheduledTimeToSend.isEmpty()) {
                                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                                utcFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                                scheduledTimeToSend = utcFormat.format(new Date());
                            }
                            new StoreApi().checkStoreAvailability(AppCache.currentStoreKey(), scheduledTimeToSend, new StoreStatusCallback(this, scheduledTime));
                        } else {
                            submitOrder(false, true, scheduledTime);
                        }
                        return;
                    }
                    // A typed delivery address is first matched against or saved to the customer's addresses
                    if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
                        // With saveAddress false, the typed coordinates are matched against saved
                        // addresses, and a new address is saved when none matches, before the flow
                        // goes on to upsell or payment.
                        fetchAddresses(false);
                        return;
                    }
                }
            }


            // Reached for NONE and whenever the chosen type lacks its store or address. Every
            // other path has returned before this point.
            view.showOrderTypeSelection(true);
        } else {
            view.showLogin();
        }
    }

    /**
     * Loads the customer's saved addresses, sets the order address and goes on to the upsell or
     * payment step. With saveAddress true, the first address in the response is taken, as right
     * after saveNewAddress. With false, the typed coordinates are matched instead. Nothing happens
     * when logged out.
     */
    public void fetchAddresses(final boolean saveAddress) {

        if (AuthState.INSTANCE.isLoggedIn()) {
            ApiClient.getInstance().getCustomerAddresses(AuthState.INSTANCE.getCustomer().getId(), new ApiCallback() {
                @Override
                public void onSuccess(Object result) {

                    try {
                        JSONObject responseObject = new JSONObject(result.toString());
                        JSONArray data = responseObject.getJSONArray("data");
                        ArrayList<Address> addresses = new ArrayList<Address>();
                        for (int i = 0; i < data.length(); i++) {
                            Address address = Address.parseAddress(data.getJSONObject(i));
                            addresses.add(address);
                        }
                        // An empty list after a save shows the generic error instead of going on.
                        if (saveAddress) {
                            if (addresses.size() > 0) {
                                Address address = addresses.get(0);
                                AppCache.getInstance().setOrderAddress(address);
                                // With isUpsell2 set, menu items are fetched for an upsell step
                                // first. Otherwise the application is reloaded and payment
                                // follows.
                                if (AppCache.getInstance().isUpsell2()) {
                                    refreshMenuItems();
                                } else {
                                    loadApplication(false);
                                }
                            } else {
                                view.showError(AppCache.getInstance().translate("an_error_occurred"));
                            }
                        } else {
                            // A match needs both latitude and longitude to be equal as doubles.
                            // Example: a typed 24.71360 matches a saved 24.7136, but 24.71361 does
                            // not. The first match wins.
                            for (Address address : addresses) {
                                if (Double.valueOf(address.getAttributes().getLat()).equals(Double.valueOf(AppCache.getInstance().getOrderDeliveryLatitude()))) {
                                    if (Double.valueOf(address.getAttributes().getLongt()).equals(Double.valueOf(AppCache.getInstance().getOrderDeliveryLongitude()))) {
                                        AppCache.getInstance().setOrderAddress(address);
                                        break;
                                    }
                                }
                            }
                            // With no match, a typed address is saved as new through
                            // saveNewAddress, whose success re-enters this method with saveAddress
                            // true.
                            if (AppCache.getInstance().getOrderAddress() != null) {
                                if (AppCache.getInstance().isUpsell2()) {
                                    refreshMenuItems();
                                } else {
                                    loadApplication(false);
                                }
                            } else if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
                                saveNewAddress();
                            } else {
                                view.showError(AppCache.getInstance().translate("an_error_occurred"));
                            }
                        }

                    } catch (JSONException e1) {
                        // A parse failure goes to onError as a message string, which is not a
                        // JSONObject, so the generic error is shown.
                        e1.printStackTrace();
                        onError(e1.getMessage());
                    }
                }

                @Override
                public void onError(Object result) {
                    AppHelper.logObject(result);
                    if (result instanceof JSONObject) {
                        try {
                            JSONObject json = (JSONObject) result;
                            Object err = json.get("error");
                            String errorBody = AppCache.getInstance().translate("an_error_occurred");
                            if (err instanceof JSONObject) {
                                errorBody = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                errorBody = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            view.showError(errorBody);
                            return;

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    view.showError(AppCache.getInstance().translate("an_error_occurred"));
                }
            });
        }
    }

    /**
     * Posts the full order. Compared with placeOrder, promo items are left out, a scheduled time
     * and a loyalty block can be added, group modifiers are split into free and paid entries, and
     * combo components are sent. The outcome goes to CartResultConsumer through the observer
     * below, and ErrorResponseCallback receives the request result. refreshCart, applyCoupon,
     * quantity changes and removals all reuse it to recompute totals.
     */
    @Override
    public void submitOrder(final boolean disableButtons, final boolean isScheduled, final String scheduledTime) {
        final Customer customer = AuthState.INSTANCE.getCustomer();
        final Concept concept = AppCache.getInstance().getConcept();
        double subtotal;
        double deliveryCharge;
        double discount;


        cartItems = AppCache.getInstance().getCartMenuItems();
        subtotal = getSubtotal();
        // Scheduled submits skip the immediate subtotal update on the view.
        if (!isScheduled) {
            view.showSubtotal(subtotal);
        }
        deliveryCharge = concept.getDeliveryCharge();
        discount = 0;

        try {
            double min = concept.getMinimumOrderAmountFreeDelivery();
            if (min != 0 && subtotal >= min) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e2) {
            e2.printStackTrace();

        }
        JsonObject parameters = new JsonObject();
        if (AuthState.INSTANCE.isLoggedIn()) {
            parameters.addProperty("customer", (customer).getId());

        }

        // scheduled-time is sent only for scheduled submits that have a non-null time.
        if (isScheduled) {
            if (scheduledTime != null) {
                parameters.addProperty("scheduled-time", scheduledTime);

            }
        }

        String mukafaaTransactionId = AppCache.getInstance().getMukafaaTransactionId();
        // A cached non-empty loyalty transaction id adds a loyalty object holding a fixed provider
        // name and that id.
        if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
            JsonObject loyaltyObject = new JsonObject();
            loyaltyObject.addProperty("provider", "alrajhi");
            loyaltyObject.addProperty("transaction-id", mukafaaTransactionId);
            parameters.add("loyalty", loyaltyObject);
        }

        parameters.addProperty("source", "Android");
        parameters.addProperty("notes", AppCache.getInstance().getCartNotes());
        parameters.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));

        String couponCode = AppCache.getInstance().getCouponCode();

        if (couponCode != null) {
            if (!couponCode.isEmpty()) {
                parameters.addProperty("coupon-code", couponCode);
            }
        }

        if (AppCache.getInstance().getCampaign() != null && AppCache.getInstance().getCampaignPromotion() != null) {
            parameters.addProperty("campaign-id", AppCache.getInstance().getCampaign().getId());
        }
        // Unlike placeOrder, no store or address check guards this switch, so every order type
        // sets its fields here. A DELIVERY order without a saved address is sent without an
        // address id.
        switch (AppCache.getInstance().getOrderType()) {
            case DELIVERY:
                parameters.addProperty("type", "deliver");
                AppCache.currentStoreKey();
                Address address = AppCache.getInstance().getOrderAddress();
                if (address != null) {
                    parameters.addProperty("address", address.getId());
                }
                break;
            case PICKUP:
                parameters.addProperty("type", AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN) ? "to-go" : "pickup");
                if (AppCache.getInstance().getOrderStore() != null) {
                    parameters.addProperty("location", AppCache.getInstance().getOrderStore().getId());
                }
                deliveryCharge = 0;
                break;
            case DINE_IN:
                parameters.addProperty("type", "eat-in");
                if (AppCache.getInstance().getOrderStore() != null) {
                    parameters.addProperty("location", AppCache.getInstance().getOrderStore().getId());
                }
                deliveryCharge = 0;
                break;
            case ELVETRO:
                if (AppCache.getInstance().getOrderStore() != null) {
                    parameters.addProperty("location", AppCache.getInstance().getOrderStore().getId());
                }
                if (AppCache.getInstance().getElvetroCar() != null) {
                    parameters.addProperty("type", "elvetro");
                    parameters.addProperty("car-id", AppCache.getInstance().getElvetroCar().id);
                }
                deliveryCharge = 0;
                break;
            case NONE:
                deliveryCharge = 0;
                break;
        }


        // Same zero-discount rule as placeOrder. Tax and fees are fixed at 0, so the total is the
        // subtotal plus the delivery charge, rounded and clamped at 0.
        double total = subtotal - discount;
        if (total < 0) {
            discount = subtotal;
            total = 0;
        } else {
            discount = 0;
        }
        parameters.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));
        double tax = 0;
        double fees = 0;
        total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total + deliveryCharge + tax + fees));
        total = total < 0 ? 0 : total;
        parameters.addProperty("total", total);

        JsonArray data = new JsonArray();
        String currentStoreKey = AppCache.currentStoreKey();
        // Promo items are skipped, so the items array holds only regular cart items.
        for (MenuItem i : cartItems) {
            if (!i.isPromo()) {
                JsonObject menuItem = new JsonObject();
                JsonArray modifiers = new JsonArray();
                JsonArray ingredients = new JsonArray();

                menuItem.addProperty("id", i.getId());
                menuItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", i.getPrice(currentStoreKey))));
                menuItem.addProperty("quantity", i.getAttributes().getQuantity());
                menuItem.addProperty("is-reorder", i.getAttributes().isReorder());
                menuItem.addProperty("is-promotion", i.isPromo());
                menuItem.addProperty("notes", i.getAttributes().getNotes());
                // selectedComboIndex follows the last selected size. It picks the combo entry
                // whose components are sent.
                int selectedComboIndex = 0;
                int comboIndex = 0;
                for (ModifierItem size : i.getSizes().getModifierItems()) {
                    if (size.getAttributes().isSelected()) {
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("id", size.getId());
                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", size.getAttributes().getPrice()));
                        modifier.addProperty("price", price);
                        modifier.addProperty("quantity", size.getAttributes().getQuantity());
                        modifiers.add(modifier);
                        selectedComboIndex = comboIndex;

                    }
                    comboIndex++;
                }

                for (ModifierItem drink : i.getDrinks().getModifierItems()) {
                    if (drink.getAttributes().isSelected()) {
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("id", drink.getId());
                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", drink.getAttributes().getPrice()));
                        modifier.addProperty("price", price);
                        modifier.addProperty("quantity", drink.getAttributes().getQuantity());
                        modifiers.add(modifier);
                    }
                }

                for (ModifierItem fries : i.getFries().getModifierItems()) {
                    if (fries.getAttributes().isSelected()) {
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("id", fries.getId());
                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", fries.getAttributes().getPrice()));
                        modifier.addProperty("price", price);
                        modifier.addProperty("quantity", fries.getAttributes().getQuantity());
                        modifiers.add(modifier);
                    }
                }

                for (ModifierGroup group : i.getModifierGroups()) {
                    VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                    if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                        continue;
                    }
                    // The group's free modifier slots are sent at price 0, any quantity beyond them at full price
                    int usedCheapFree = 0;
                    for (ModifierItem modifierItem : group.getModifierItems()) {
                        if (modifierItem.getAttributes().isSelected()) {
                            JsonObject modifier = null;
                            JsonObject modifierExtra = null;
                            // Example with a free count of 2: A at qty 1 gives one free entry
                            // (used becomes 1). B at qty 3 gives usedWithItem 4, so one free entry
                            // of qty 1 and one paid entry of qty 2 (used becomes 2). C at qty 1
                            // then gets a single paid entry. List order decides which items are
                            // free.
                            if (group.getAttributes().getFreeModifiersCount() > 0) {
                                if (usedCheapFree < group.getAttributes().getFreeModifiersCount()) {
                                    int usedWithItem = modifierItem.getAttributes().getQuantity() + usedCheapFree;
                                    // A quantity that exactly fills the remaining free slots is
                                    // sent entirely at price 0.
                                    if (usedWithItem <= group.getAttributes().getFreeModifiersCount()) {
                                        usedCheapFree = usedWithItem;
                                        modifier = new JsonObject();
                                        modifier.addProperty("id", modifierItem.getId());
                                        modifier.addProperty("price", 0);
                                        modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                                    } else {
                                        usedCheapFree = group.getAttributes().getFreeModifiersCount();
                                        modifier = new JsonObject();
                                        modifier.addProperty("id", modifierItem.getId());
                                        modifier.addProperty("price", 0);
                                        // The overflow is usedWithItem minus the free count. The
                                        // free entry gets the item's quantity minus that overflow,
                                        // and the paid entry gets the overflow.
                                        modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity() - (usedWithItem - group.getAttributes().getFreeModifiersCount()));
                                        modifierExtra = new JsonObject();
                                        modifierExtra.addProperty("id", modifierItem.getId());
                                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                                        modifierExtra.addProperty("price", price);
                                        modifierExtra.addProperty("quantity", usedWithItem - group.getAttributes().getFreeModifiersCount());
                                    }

                                } else {
                                    modifierExtra = new JsonObject();
                                    modifierExtra.addProperty("id", modifierItem.getId());
                                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                                    modifierExtra.addProperty("price", price);
                                    modifierExtra.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                                }
                            } else {
                                // Groups with no free count send every selected item at its own
                                // price and quantity.
                                modifierExtra = new JsonObject();
                                modifierExtra.addProperty("id", modifierItem.getId());
                                double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                                modifierExtra.addProperty("price", price);
                                modifierExtra.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                            }
                            // One selected item can add two entries with the same id: a free one
                            // followed by a paid one.
                            if (modifier != null) {
                                modifiers.add(modifier);
                            }
                            if (modifierExtra != null) {
                                modifiers.add(modifierExtra);

                            }
                        }
                    }

                }

                for (ModifierItem modifierItem : i.getModifierItems()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", modifierItem.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                    modifiers.add(modifier);

                }

                for (Ingredient ingredient : i.getIngredients()) {
                    if (!ingredient.getAttributes().isSelected()) {
                        JsonObject newIngredient = new JsonObject();
                        newIngredient.addProperty("id", ingredient.getId());
                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()));
                        newIngredient.addProperty("price", price);
                        newIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                        ingredients.add(newIngredient);
                    }
                }
                // Selected combo components go out as combo-items, each with quantity 1, its own
                // price, an empty ingredients array and its selected modifiers. Each object joins
                // the array before its modifiers are attached. It is the same JsonObject, so the
                // modifiers still appear in the payload.
                try {
                    if (i.isCombo) {
                        JsonArray combo = new JsonArray();
                        for (MenuItemComponents c : i.combo.get(selectedComboIndex).components) {
                            for (ComponentModifierItem componentItem : c.items) {
                                if (componentItem.selected) {
                                    JsonObject menuItemComboObject = new JsonObject();
                                    menuItemComboObject.addProperty("id", componentItem.id);
                                    menuItemComboObject.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", componentItem.price)));
                                    menuItemComboObject.addProperty("quantity", 1);
                                    menuItemComboObject.add("ingredients", new JsonArray());
                                    JsonArray comboItemModifiers = new JsonArray();
                                    combo.add(menuItemComboObject);
                                    if (!componentItem.modifierGroups.isEmpty()) {
                                        for (ModifierGroup group : componentItem.modifierGroups) {

                                            for (int j = 0; j < group.getModifierItems().size(); j++) {
                                                if (group.getModifierItems().get(j).getAttributes().isSelected()) {
                                                    JsonObject comboModifier = new JsonObject();
                                                    comboModifier.addProperty("id", group.getModifierItems().get(j).getId());
                                                    comboModifier.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", group.getModifierItems().get(j).getAttributes().getPrice())));
                                                    comboModifier.addProperty("quantity", group.getModifierItems().get(j).getAttributes().getQuantity());
                                                    comboItemModifiers.add(comboModifier);
                                                }
                                            }
                                        }
                                    }
                                    menuItemComboObject.add("modifiers", comboItemModifiers);

                                }
                            }
                        }
                        menuItem.add("combo-items", combo);
                    }
                } catch (Exception e) {
                    // A failure in the combo block, such as a missing combo entry, is printed and
                    // the item is sent without combo-items.
                    e.printStackTrace();
                }

                menuItem.add("ingredients", ingredients);
                menuItem.add("modifiers", modifiers);

                data.add(menuItem);
            }
        }
        parameters.add("items", data);
        // The previous order observer is disposed before a new request is built.
        if (pendingCartCall != null) {
            pendingCartCall.dispose();
        }
        // Subscribes the result consumer to the single emission of the order request
        zk.CallbackObserver observer = new zk.CallbackObserver<>(new CartResultConsumer(this, currentStoreKey, concept, isScheduled), xk.DefaultHandlers.ERROR_MISSING);
        // A throwable from postOrder is first handed to AppHelper.rethrowFatal and then to the
        // emitter's onError.
        try {
            cl.CreateEmitter emitter = new cl.CreateEmitter<>(observer);
            observer.onSubscribe(emitter);
            try {
                OrderApi.getInstance().postOrder(parameters, new ErrorResponseCallback(this, emitter, isScheduled, disableButtons));
            } catch (Throwable t) {
                AppHelper.rethrowFatal(t);
                emitter.onError(t);
            }
        } catch (NullPointerException e) {
            // A NullPointerException from building the emitter is rethrown as it is. Any other
            // throwable goes through rethrowFatal, is reported to jl.ErrorHooks and is rethrown
            // wrapped in a NullPointerException with it as the cause.
            throw e;
        } catch (Throwable t) {
            AppHelper.rethrowFatal(t);
            jl.ErrorHooks.onError(t);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(t);
            throw npe;
        }
        // The observer is stored only after setup has finished. If setup throws, pendingCartCall
        // keeps the previous, already disposed observer.
        pendingCartCall = observer;
    }

    /**
     * Fetches the cached menu's items to choose the step after the address is set. A non-empty
     * list leads to loadApplication(true) and the upsell view. An empty list, a non-JSON result, a
     * parse error or a request error all lead to loadApplication(false) and payment.
     */
    public void refreshMenuItems() {
        final RequestManager rm = RequestManager.getMenuInstance();

        final String menuKey = AppCache.getInstance().getMenuId();
        rm.enqueue(((MenuService) rm.service).getMenuItems(ApiConfig.INSTANCE.getApplicationId(), menuKey), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof JSONObject) {

                    try {
                        JSONObject json = (JSONObject) result;
                        JSONArray data = json.getJSONArray("data");
                        ArrayList<MenuItem> menuItems = AppHelper.createGson().fromJson(data.toString(), new ArrayListMenuItemToken().getType());
                        if (menuItems == null || menuItems.size() <= 0) {
                            loadApplication(false);
                            return;
                        } else {
                            for (MenuItem item : menuItems) {
                                // Quantities are reset to 0 and the list is sorted by display
                                // order before the upsell branch is taken.
                                item.getAttributes().setQuantity(0);
                            }
                            Collections.sort(menuItems, new MenuItemDisplayOrderComparator());
                            loadApplication(true);
                        }
                        return;

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        onError(e1);
                    }
                } else {
                    onError("");
                }
            }

            @Override
            public void onError(Object err) {
                AppHelper.logObject(err);
                loadApplication(false);

            }
        });
    }

    /**
     * Returns the unit price of one item with its selections, not multiplied by its own quantity;
     * getSubtotal, bindItemView and removeItem do that multiplying. The base price is the
     * per-store price when a store is chosen.
     */
    @Override
    public double calculateItemPrice(MenuItem item, int index) {
        int selectedIndex = 0;
        double price = item.getPrice(AppCache.getInstance().getOrderStore() != null ? MessageBuilder.getStoreKey() : null);
        // Any sizes at all replace the base price with the first selected size's price, or with 0
        // when none is selected. That size's index also picks the combo entry below.
        if (item.getSizes().getModifierItems().size() > 0) {
            price = 0;
            int sizeIndex = 0;
            for (ModifierItem size : item.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    price += size.getAttributes().getPrice();
                    selectedIndex = sizeIndex;
                    break;
                }
                sizeIndex++;
            }
        }

        // Only the first selected drink and the first selected fries add their price, once each,
        // whatever their quantity.
        for (ModifierItem drink : item.getDrinks().getModifierItems()) {
            if (drink.getAttributes().isSelected()) {
                price += drink.getAttributes().getPrice();
                break;
            }
        }

        for (ModifierItem fries : item.getFries().getModifierItems()) {
            if (fries.getAttributes().isSelected()) {
                price += fries.getAttributes().getPrice();
                break;
            }
        }

        for (ModifierGroup group : item.getModifierGroups()) {
            VisibilityConfig config = group.getAttributes().getVisibilityConfig();
            if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            // Free slots per group are used up in list order, and quantity beyond them is charged.
            // Example with a free count of 2 and a price of 3: A at qty 1 is free (used 1). B at
            // qty 3 gives usedWithItem 4 and adds 3 × (4 − 2) = 6. C at qty 1 adds 3 × 1 = 3.
            int usedCheapFree = 0;
            for (ModifierItem modifierItem : group.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    if (group.getAttributes().getFreeModifiersCount() > 0) {
                        if (usedCheapFree < group.getAttributes().getFreeModifiersCount()) {
                            int usedWithItem = modifierItem.getAttributes().getQuantity() + usedCheapFree;
                            if (usedWithItem < group.getAttributes().getFreeModifiersCount()) {
                                usedCheapFree = usedWithItem;
                                continue;
                            }
                            usedCheapFree = group.getAttributes().getFreeModifiersCount();
                            price += modifierItem.getAttributes().getPrice() * (usedWithItem - group.getAttributes().getFreeModifiersCount());
                            continue;
                        }
                    }
                    // Groups without free slots, and items that come after the slots run out, add
                    // price times quantity.
                    price += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                }
            }

        }
        // Selected ingredients add their price once each. Unselected ones, the removed
        // ingredients, add nothing.
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                price += ingredient.getAttributes().getPrice();
            }
        }

        // Combo components add their price unless the item is sandwich-only, and their selected
        // modifiers add price times quantity. An exception, such as a missing combo entry, is
        // printed and the price so far is returned.
        try {
            if (item.isCombo) {
                for (MenuItemComponents c : item.combo.get(selectedIndex).components) {
                    for (ComponentModifierItem componentItem : c.items) {
                        if (componentItem.selected) {
                            if (!item.isSandwichOnly) {
                                price += componentItem.price;
                            }
                            if (!componentItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup group : componentItem.modifierGroups) {

                                    for (int j = 0; j < group.getModifierItems().size(); j++) {
                                        if (group.getModifierItems().get(j).getAttributes().isSelected()) {
                                            price += group.getModifierItems().get(j).getAttributes().getPrice() * group.getModifierItems().get(j).getAttributes().getQuantity();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Posts the cart tagged with the given campaign's id. CampaignResultConsumer receives the
     * outcome with that campaign, and ForwardingCallback receives the request result. Unlike
     * submitOrder, it keeps promo items, sends no coupon code, loyalty block, free-slot split or
     * combo items, and adds the customer whenever one is cached rather than checking login.
     */
    @Override
    public void submitCampaignOrder(Campaign campaign) {
        final Campaign adaptedCampaign = campaign;
        Customer customer = AuthState.INSTANCE.getCustomer();
        Concept concept = AppCache.getInstance().getConcept();
        double subtotal;
        double deliveryCharge;
        double discount;
        Store store = AppCache.getInstance().getOrderStore();

        cartItems = AppCache.getInstance().getCartMenuItems();
        subtotal = getSubtotal();
        deliveryCharge = concept.getDeliveryCharge();
        discount = 0;

        try {
            double min = concept.getMinimumOrderAmountFreeDelivery();
            if (min != 0 && subtotal >= min) {
                deliveryCharge = concept.getSpecialDeliveryPrice();
            }
        } catch (Exception e2) {
            e2.printStackTrace();

        }
        JsonObject parameters = new JsonObject();
        if (customer != null) {
            parameters.addProperty("customer", (customer).getId());

        }
        parameters.addProperty("campaign-id", (adaptedCampaign).getId());


        parameters.addProperty("source", "Android");
        parameters.addProperty("notes", AppCache.getInstance().getCartNotes());
        parameters.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal)));


        double total = subtotal - discount;
        if (total < 0) {
            discount = subtotal;
            total = 0;
        } else {
            discount = 0;
        }
        parameters.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discount)));
        // The type switch runs for every order type, with no store or address check before it.
        switch (AppCache.getInstance().getOrderType()) {
            case PICKUP: {
                parameters.addProperty("type", AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DINE_IN) ? "to-go" : "pickup");
                if (store != null) {
                    parameters.addProperty("location", store.getId());
                }
                deliveryCharge = 0;
            }
            break;
            case DINE_IN:
                parameters.addProperty("type", "eat-in");
                if (store != null) {
                    parameters.addProperty("location", store.getId());
                }
                deliveryCharge = 0;
                break;
            case DELIVERY: {
                parameters.addProperty("type", "deliver");
                Address address = AppCache.getInstance().getOrderAddress();
                if (address != null) {
                    parameters.addProperty("address", address.getId());
                }
                break;
            }
            case ELVETRO:
                if (AppCache.getInstance().getOrderStore() != null) {
                    parameters.addProperty("location", AppCache.getInstance().getOrderStore().getId());
                }
                if (AppCache.getInstance().getElvetroCar() != null) {
                    parameters.addProperty("type", "elvetro");
                    parameters.addProperty("car-id", AppCache.getInstance().getElvetroCar().id);
                }
                deliveryCharge = 0;
                break;
            case NONE:
                deliveryCharge = 0;
                break;
        }
        double tax = 0;
        double fees = 0;
        total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total + deliveryCharge + tax + fees));
        total = total < 0 ? 0 : total;
        parameters.addProperty("total", total);

        JsonArray data = new JsonArray();
        // The store key comes from MessageBuilder, and only when a store is chosen, as in
        // bindItemView, rather than from AppCache.currentStoreKey.
        String currentStoreKey = null;
        if (AppCache.getInstance().getOrderStore() != null) {
            currentStoreKey = MessageBuilder.getStoreKey();
        }
        for (MenuItem i : cartItems) {
            JsonObject menuItem = new JsonObject();
            JsonArray modifiers = new JsonArray();
            JsonArray ingredients = new JsonArray();

            menuItem.addProperty("id", i.getId());
            menuItem.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", i.getPrice(currentStoreKey))));
            menuItem.addProperty("quantity", i.getAttributes().getQuantity());
            menuItem.addProperty("is-reorder", i.getAttributes().isReorder());
            menuItem.addProperty("is-promotion", i.isPromo());
            menuItem.addProperty("notes", i.getAttributes().getNotes());

            for (ModifierItem size : i.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", size.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", size.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", size.getAttributes().getQuantity());
                    modifiers.add(modifier);
                }
            }

            for (ModifierItem drink : i.getDrinks().getModifierItems()) {
                if (drink.getAttributes().isSelected()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", drink.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", drink.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", drink.getAttributes().getQuantity());
                    modifiers.add(modifier);
                }
            }

            for (ModifierItem fries : i.getFries().getModifierItems()) {
                if (fries.getAttributes().isSelected()) {
                    JsonObject modifier = new JsonObject();
                    modifier.addProperty("id", fries.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", fries.getAttributes().getPrice()));
                    modifier.addProperty("price", price);
                    modifier.addProperty("quantity", fries.getAttributes().getQuantity());
                    modifiers.add(modifier);
                }
            }

            for (ModifierGroup group : i.getModifierGroups()) {
                VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }
                for (ModifierItem modifierItem : group.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject modifier = new JsonObject();
                        modifier.addProperty("id", modifierItem.getId());
                        double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                        modifier.addProperty("price", price);
                        modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                        modifiers.add(modifier);
                    }
                }

            }

            for (ModifierItem modifierItem : i.getModifierItems()) {
                JsonObject modifier = new JsonObject();
                modifier.addProperty("id", modifierItem.getId());
                double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", modifierItem.getAttributes().getPrice()));
                modifier.addProperty("price", price);
                modifier.addProperty("quantity", modifierItem.getAttributes().getQuantity());
                modifiers.add(modifier);

            }

            for (Ingredient ingredient : i.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    JsonObject newIngredient = new JsonObject();
                    newIngredient.addProperty("id", ingredient.getId());
                    double price = i.isPromo() ? 0.0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()));
                    newIngredient.addProperty("price", price);
                    newIngredient.addProperty("quantity", ingredient.getAttributes().getQuantity());
                    ingredients.add(newIngredient);
                }
            }

            menuItem.add("ingredients", ingredients);
            menuItem.add("modifiers", modifiers);

            data.add(menuItem);
        }
        parameters.add("items", data);
        // The previous campaign observer is disposed before a new request is built.
        if (pendingCampaignCall != null) {
            pendingCampaignCall.dispose();
        }
        // Subscribes the result consumer to the single emission of the campaign request
        zk.CallbackObserver observer = new zk.CallbackObserver<>(new CampaignResultConsumer(this, adaptedCampaign, currentStoreKey, concept), xk.DefaultHandlers.ERROR_MISSING);
        try {
            cl.CreateEmitter emitter = new cl.CreateEmitter<>(observer);
            observer.onSubscribe(emitter);
            try {
                OrderApi.getInstance().postOrder(parameters, new ForwardingCallback(this, emitter));
            } catch (Throwable t) {
                AppHelper.rethrowFatal(t);
                emitter.onError(t);
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable t) {
            AppHelper.rethrowFatal(t);
            jl.ErrorHooks.onError(t);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(t);
            throw npe;
        }
        // Stored only after setup has finished, with the same exception handling as submitOrder
        // above.
        pendingCampaignCall = observer;
    }


    /**
     * A JSONException is only printed, with no UI change. Anything else clears the campaign in the
     * view and shows a dialog. The dialog holds the server's error detail, the generic message
     * when the error field has neither shape, or the no-connection message when the result is not
     * a JSON object or has no error key.
     */
    public void handleError(Object result) {

        if (result instanceof JSONException) {
            ((JSONException) result).printStackTrace();
        } else {
            AppHelper.logObject(result);
            view.updateCampaign(null);
            if (result instanceof JSONObject) {
                try {
                    JSONObject json = (JSONObject) result;
                    Object err = json.get("error");

                    String errorBody = AppCache.getInstance().translate("an_error_occurred");
                    if (err instanceof JSONObject) {
                        errorBody = ((JSONObject) err).getString("detail");
                    } else if (err instanceof JSONArray) {
                        errorBody = ((JSONArray) err).getJSONObject(0).getString("detail");
                    }
                    view.showErrorDialog(errorBody);
                    return;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            view.showErrorDialog(AppCache.getInstance().translate("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."));
        }
    }

    /**
     * Reloads the application only to refresh the cached concept from its included entries, then
     * shows or hides the coupon through proceedToNextStep. Every outcome ends in
     * proceedToNextStep, including errors, a parse failure and a missing or empty included array.
     */
    @Override
    public void loadConcept() {


        RequestManager.getAppInstance().getApplication(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {

                try {
                    JSONObject json = new JSONObject(result.toString());

                    if (json.has("included")) {
                        if (!json.isNull("included")) {
                            JSONArray included = json.getJSONArray("included");
                            if (included.length() > 0) {

                                // Boolean fields are read through BooleanOrIntDeserializer, which
                                // is registered for the primitive boolean type.
                                Gson gson = new GsonBuilder()
                                        .setPrettyPrinting()
                                        .registerTypeAdapter(boolean.class,
                                                new BooleanOrIntDeserializer(0)).create();

                                // Each included entry whose type is concept, in any case, is
                                // parsed and cached with its id. If several match, the last one
                                // stays cached.
                                for (int i = 0; i < included.length(); i++) {
                                    if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                                        JSONObject attributes = included.getJSONObject(i).getJSONObject("attributes");
                                        Concept concept = gson.fromJson(attributes.toString(), Concept.class);
                                        concept.setId(included.getJSONObject(i).getString("id"));
                                        AppCache.getInstance().setConcept(concept);

                                    }
                                }
                                proceedToNextStep();
                                return;

                            }
                        }
                    }
                    onError("");
                    return;


                } catch (JSONException e1) {
                    e1.printStackTrace();
                    onError(e1);
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                proceedToNextStep();
            }
        });
    }

    /**
     * The coupon is shown only when both its code and its name are cached. If either is missing,
     * it is hidden.
     */
    @Override
    public void proceedToNextStep() {
        String couponCode = AppCache.getInstance().getCouponCode();
        String couponName = AppCache.getInstance().getCouponName();
        if (couponCode != null && couponName != null) {
            view.showCoupon(couponCode, couponName);
        } else {
            view.hideCoupon();

        }
    }

    /**
     * Unscheduled submit with no time, used by the quantity and removal flows.
     */
    @Override
    public void submitOrderWithoutScheduling(boolean disableButtons) {
        submitOrder(disableButtons, false, null);
    }

    /**
     * Reloads the application and caches it, along with its primary color, slider id, default menu
     * id, concept and popup. On success, on a parse error and on a request error alike, the view
     * then shows upsell items when menuItemsAvailable is true, or goes to payment otherwise.
     */
    public void loadApplication(final boolean menuItemsAvailable) {
        RequestManager rm = RequestManager.getAppInstance();
        rm.getApplication(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject data = json.getJSONObject("data");
                    Application app = (Application) AppHelper.createGson().fromJson(data.toString(), new ApplicationToken().getType());
                    AppCache.getInstance().setApplication(app);
                    AppCache.getInstance().setColorMain(app.getAttributes().getTheme().getPrimaryColor());
                    AppCache.getInstance().setSliderId(String.valueOf(app.getAttributes().getSliderId()));
                    // refreshMenuItems reads this cached default menu id.
                    AppCache.getInstance().setMenuId(String.valueOf(app.getAttributes().getDefaultMenuId()));


                    if (json.has("included")) {
                        if (!json.isNull("included")) {
                            JSONArray included = json.getJSONArray("included");
                            if (included.length() > 0) {

                                Gson gson = new GsonBuilder()
                                        .setPrettyPrinting()
                                        .registerTypeAdapter(boolean.class,
                                                new BooleanOrIntDeserializer(0)
                                        ).create();


                                for (int i = 0; i < included.length(); i++) {
                                    if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                                        JSONObject attributes = included.getJSONObject(i).getJSONObject("attributes");
                                        Concept concept = gson.fromJson(attributes.toString(), Concept.class);
                                        concept.setId(included.getJSONObject(i).getString("id"));
                                        AppCache.getInstance().setConcept(concept);

                                    } else if (included.getJSONObject(i).optString("type").equalsIgnoreCase("popup")) {
                                        // A popup entry is cached as its raw JSON object.
                                        AppCache.getInstance().setPopup(included.getJSONObject(i));
                                    }
                                }
                            }
                        }
                    }


                    if (!menuItemsAvailable) {
                        view.proceedToPayment();
                    } else {
                        view.showUpsellItems();
                    }

                } catch (JSONException e1) {
                    // A parse error still moves the flow on. Values cached before the failure are
                    // kept.
                    e1.printStackTrace();
                    if (!menuItemsAvailable) {
                        view.proceedToPayment();
                    } else {
                        view.showUpsellItems();
                    }

                }
            }

            @Override
            public void onError(Object error) {
                if (!menuItemsAvailable) {
                    view.proceedToPayment();
                } else {
                    view.showUpsellItems();
                }
            }
        });
    }

    @Override
    public ArrayList<MenuItem> getCartItems() {
        return cartItems;
    }


    /**
     * Returns a new list on each call, from unavailableItems or, when that is empty, from the
     * backup map. Its order follows HashMap iteration, not the cart.
     */
    @Override
    public ArrayList<MenuItem> getUnavailableItems() {
        if (unavailableItems.size() > 0) {
            return new ArrayList<>(unavailableItems.values());
        } else {
            return new ArrayList<>(unavailableItemsBackup.values());

        }
    }


    /**
     * With unavailableItems filled, the generic disabled-items text is used. Otherwise the order
     * type picks the text: delivery uses its own text, and every other type, NONE included, uses
     * the pickup text.
     */
    @Override
    public String getUnavailableMessage() {
        String message = AppCache.getInstance().translate("disabled_items_delivery");
        String message1 = AppCache.getInstance().getOrderType() != OrderType.DELIVERY
                ? AppCache.getInstance().translate("disabled_items_pickup") : message;
        if (unavailableItems.size() > 0) {
            message1 = AppCache.getInstance().translate("disabled_items", "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.");
        }
        return message1;
    }

    /**
     * A cached coupon blocks campaigns until it is removed. Out-of-range positions, -1 included,
     * are ignored. Any loyalty transaction is cancelled before the campaign is applied.
     */
    @Override
    public void applyCampaign(int position) {
        if (AppCache.getInstance().getCouponCode() != null) {
            view.showError(AppCache.getInstance().translate("remove_coupon_message", "Please remove coupon code first before applying another promo."));
            return;
        }
        if (position == -1 || position >= campaigns.size()) {
            return;
        }
        final Campaign campaign = campaigns.get(position);
        cancelPendingCampaign();

        // Item promotions first fetch the promoted menu item and cache it as a promo item with the
        // promotion's price and quantity, using 1 when the promotion gives 0 or less, then submit.
        // Other promotions, or no promotion, submit straight away.
        if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
            final Promotion promotion = campaign.getPromotion();
            if (promotion != null) {
                RequestManager.getMenuInstance().getMenuItem(promotion.getAttributes().getItemId(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            JSONObject json = new JSONObject(result.toString());
                            JSONArray data = json.getJSONArray("data");

                            if (data.length() > 0) {
                                final MenuItem item = AppHelper.createGson().fromJson(data.getJSONObject(0).toString(), MenuItem.class);
                                item.setPromo(true);
                                if (promotion.getAttributes().getItemQuantity() > 0) {
                                    item.getAttributes().setQuantity((promotion.getAttributes().getItemQuantity()));
                                } else {
                                    item.getAttributes().setQuantity(1);
                                }
                                String currentStoreId = AppCache.getInstance().getOrderStore() != null ? AppCache.getInstance().getOrderStore().getId() : null;
                                // The promotion's price overrides the menu price, and toCdn
                                // receives the chosen store id, or null when no store is chosen.
                                item.getAttributes().setPrice(promotion.getAttributes().getItemPrice());
                                item.toCdn(currentStoreId);
                                AppCache.getInstance().setCampaignPromotionMenuItem(item);
                                submitCampaignOrder(campaign);


                            } else {
                                onError("");
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            onError(e1);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        AppHelper.logObject(error);
                        view.updateCampaign(null);
                        if (error instanceof JSONObject) {
                            try {
                                JSONObject json = (JSONObject) error;
                                Object err = json.get("error");

                                String errorBody = AppCache.getInstance().translate("an_error_occurred");
                                if (err instanceof JSONObject) {
                                    errorBody = ((JSONObject) err).getString("detail");
                                } else if (err instanceof JSONArray) {
                                    errorBody = ((JSONArray) err).getJSONObject(0).getString("detail");
                                }
                                view.showErrorDialog(errorBody);
                                return;
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        view.showErrorDialog(AppCache.getInstance().translate("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."));

                    }
                });
            }
        } else {
            submitCampaignOrder(campaign);
        }
    }

    /**
     * coupon must be non-null, because isEmpty is called on it directly. A non-empty code is
     * cached and then applied by a submit with disableButtons true.
     */
    @Override
    public void applyCoupon(String coupon) {
        if (!coupon.isEmpty()) {
            AppCache.getInstance().setCouponCode(coupon);
            submitOrder(true, false, null);
        } else {
            String message = AppCache.getInstance().translate("please_input_a_coupon_code_first", "Coupon code is required");
            view.showError(message);
        }
    }

    /**
     * There are three paths. A false flag asks the view to confirm first. A true flag on a promo
     * item resets the cart, which drops coupon state. A true flag on a regular item removes it at
     * once.
     */
    @Override
    public void removeItem(boolean isPromo, int position) {

        if (!isPromo) {
            view.confirmRemoveItem(position);
        } else if ((cartItems.get(position).isPromo())) {
            reset();
        } else {
            MenuItem item = cartItems.get(position);
            // The view receives the removed line total, unit price times quantity, before the item
            // leaves the list.
            double itemPrice = calculateItemPrice(cartItems.get(position), -1);

            view.onItemRemoved(item, (itemPrice * item.getAttributes().getQuantity()));
            cartItems.remove(position);

            cancelPendingCampaign();
            AppCache.getInstance().setCartMenuItems(cartItems);
            // Removing the last item resets coupon and campaign state, clears digital coupons and
            // zeroes the totals instead of resubmitting an empty cart.
            if (cartItems.size() == 0) {
                AppCache.getInstance().setUpsell2(true);
                reset();
                campaigns.clear();
                AppCache.getInstance().setDigitalCoupons("");
                AppCache.getInstance().setCampaign(null);
                AppCache.getInstance().setCampaignPromotion(null);
                AppCache.getInstance().setCampaignPromotionMenuItem(null);
                view.updateCampaign(null);
                AppCache.getInstance().getOrderType();
                view.updateTotals(false, 0, 0, 0, new ArrayList<>(), 0);


            } else {
                // Otherwise the list is redrawn and the cart is resubmitted with disableButtons
                // true.
                view.refreshItem(-1);
                submitOrderWithoutScheduling(true);
            }
        }
    }

    /**
     * Writes the note into the cached cart item at position and saves the list back. The position
     * must be valid in the cached list.
     */
    @Override
    public void setItemNotes(int position, String notes) {
        itemNotes.put(position, notes);

        ArrayList<MenuItem> itemsInCart = AppCache.getInstance().getCartMenuItems();
        itemsInCart.get(position).getAttributes().setNotes(notes);
        AppCache.getInstance().setCartMenuItems(itemsInCart);
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    /**
     * Sums unit price times quantity over cartItems. Example: 12.50 × 2 plus 8.00 × 1 gives 33.00.
     * An empty cart gives 0.
     */
    @Override
    public double getSubtotal() {

        double subtotal = 0;

        for (MenuItem i : cartItems) {
            subtotal += (calculateItemPrice(i, -1) * i.getAttributes().getQuantity());


        }

        return subtotal;
    }

    /**
     * For a logged-in customer with a saved address, it refreshes that address from the API and
     * caches the result. The view is then shown the first line of the address captured when the
     * call began, on success and on failure alike.
     */
    @Override
    public void loadDeliveryAddressDetails() {
        final Address address = AppCache.getInstance().getOrderAddress();
        if (AuthState.INSTANCE.isLoggedIn() && address != null) {
            ApiClient apiClient = ApiClient.getInstance();
            String customerId = AuthState.INSTANCE.getCustomer().getId();
            String addressId = address.getId();
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (result instanceof JSONObject) {
                        try {
                            JSONObject json = (JSONObject) result;
                            JSONObject data = json.getJSONObject("data");
                            Address updatedAddress = Address.parseAddress(data);
                            AppCache.getInstance().setOrderAddress(updatedAddress);
                            view.showDeliveryAddress(address.getAttributes().getLine1());
                            return;
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            onError(e1);
                        }
                    } else {
                        onError("");
                    }
                }

                @Override
                public void onError(Object error) {
                    AppHelper.logObject(error);
                    view.showDeliveryAddress(address.getAttributes().getLine1());
                }
            };
            // The address is requested through AddressService with the configured API headers.
            apiClient.enqueue(apiClient.create(AddressService.class).getForCustomer(ApiConfig.INSTANCE.headers(), customerId, addressId), callback);
        } else if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
            // Logged-out users, or users without a saved address, see the typed delivery address
            // text when one is cached.
            view.showDeliveryAddress(AppCache.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * Requests payment integrations only for the two gateway names compared below. Any other
     * gateway returns with no request. The application and its gateway must be cached and
     * non-null.
     */
    @Override
    public void getIntegrations() {
        String paymentMethod = AppCache.getInstance().getApplication().getAttributes().getPaymentGateway();
        if (!paymentMethod.equalsIgnoreCase("checkout")) {
            if (!paymentMethod.equalsIgnoreCase("foodics-online")) {
                return;
            }
        }

        OrderApi.getPaymentInstance().getIntegrations(paymentMethod, new IntegrationCallback());
    }

    /**
     * Filters the cart by id against unavailableItems, or against the backup when that is empty,
     * so every copy of a listed id is removed. The filtered list replaces both the cached cart and
     * cartItems, and the view receives the new cached item count.
     */
    @Override
    public void removeUnavailableItems() {
        HashSet<String> idsToRemove = new HashSet<String>(unavailableItems.keySet());
        HashSet<String> idsToRemoveBackup = new HashSet<String>(unavailableItemsBackup.keySet());

        // Create a new list that will hold all updated menu items
        ArrayList<MenuItem> updatedMenuItems = new ArrayList<>();
        if (idsToRemove.size() > 0) {
            // Iterate through all cart menu items
            for (MenuItem item : cartItems) {
                // If the menu item's ID is not in the set of IDs to remove, add it to the updatedMenuItems list
                if (!idsToRemove.contains(item.getId())) {
                    updatedMenuItems.add(item);
                }
            }
        } else {
            // Iterate through all cart menu items
            for (MenuItem item : cartItems) {
                // If the menu item's ID is not in the set of IDs to remove, add it to the updatedMenuItems list
                if (!idsToRemoveBackup.contains(item.getId())) {
                    updatedMenuItems.add(item);
                }
            }
        }


        cancelPendingCampaign();

        // Replace the old list of cart menu items with the updated list
        AppCache.getInstance().setCartMenuItems(updatedMenuItems);
        cartItems = updatedMenuItems;

        // An emptied cart sets the upsell flag back to true.
        if (updatedMenuItems.size() == 0) {
            AppCache.getInstance().setUpsell2(true);

        }
        view.onUnavailableItemsRemoved(AppCache.getInstance().getCartItemCount());
    }

    /**
     * Reloads the cart and, when notes are enabled, rebuilds itemNotes by position. The view then
     * draws the list with both flags false.
     */
    @Override
    public void loadCartItems() {
        cartItems = AppCache.getInstance().getCartMenuItems();
        if (AppCache.getInstance().getConcept().isCartItemsNotesEnabled()) {
            itemNotes.clear();

            for (int i = 0; i < cartItems.size(); i++) {
                itemNotes.put(i, cartItems.get(i).getAttributes().getNotes());
            }
        }
        view.displayCartItems(cartItems, false, false);
    }

    /**
     * Acts only on the cached loyalty transaction. A non-empty id is cleared from the cache, the
     * view is told, and a cancel request is sent whose reply goes to NoOpCallback. A null or empty
     * id returns at once.
     */
    @Override
    public void cancelPendingCampaign() {
        // Retrieve the Mukafaa transaction ID from the cache
        String value = AppCache.getInstance().getMukafaaTransactionId();

        // Check if the transaction ID is null or empty
        if (value == null) {
            return;
        }
        if (value.isEmpty()) {
            return;
        }

        // Clear the Mukafaa transaction from the cache

        AppCache.getInstance().clearMukafaaTransaction();

        // Update the view to reflect the removal of the Mukafaa transaction
        view.onMukafaaCancelled();

        // Make an API call to cancel the Mukafaa transaction
        ApiClient.getInstance().cancelMukafaaTransaction(value, new NoOpCallback());
    }

    /**
     * Runs the campaigns lookup with finishActivity true.
     */
    @Override
    public void checkoutNow() {
        placeOrder(true);
    }

    @Override
    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    @Override
    public void onItemChanged(int position) {
        view.onItemChanged(position);
    }

    /**
     * Quantity never drops below 1: a decrement at 1 changes nothing but still resubmits. Upsell
     * items keep upsellQuantity in step, which also stops at 1. After saving, the cart is
     * resubmitted unscheduled, and when a campaign is cached the campaign order is resubmitted
     * too.
     */
    @Override
    public void changeItemQuantity(int position, boolean increment) {
        MenuItem item = cartItems.get(position);
        if (!increment && item.getAttributes().getQuantity() != 1) {
            item.getAttributes().setQuantity((item.getAttributes().getQuantity() - 1));
            if (item.getAttributes().isUpsell() && item.getAttributes().getUpsellQuantity() != 1) {
                item.getAttributes().setUpsellQuantity((item.getAttributes().getUpsellQuantity() - 1));
            }
        } else if (increment) {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
            if (item.getAttributes().isUpsell()) {
                item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() + 1);
            }
        }
        cancelPendingCampaign();
        AppCache.getInstance().setCartMenuItems(cartItems);
        submitOrderWithoutScheduling(false);

        view.refreshItem(position);

        if (AppCache.getInstance().getCampaign() != null) {
            submitCampaignOrder(AppCache.getInstance().getCampaign());
        }


    }

    /**
     * Cancels any loyalty transaction and resubmits the cart unscheduled, with buttons left
     * enabled.
     */
    @Override
    public void refreshCart() {
        cancelPendingCampaign();
        submitOrder(false, false, null);
    }


    /**
     * Reads the saved loyalty amount as a float from the cache's preferences, with 0 when missing,
     * and returns negatives as 0.
     */
    @Override
    public double getMukafaaAmount() {
        double amount = AppCache.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0.0F); // Get the saved amount, default to 0 if not found
        return amount < 0 ? 0 : amount;
    }
}
