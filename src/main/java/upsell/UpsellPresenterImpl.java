/*
 * Drives the upsell screen: loadItems fetches a menu, links each item to the modifier groups and
 * modifiers included in the response, zeroes quantities and sorts by display order, and the view
 * then binds and edits rows by index into menuItems. Every quantity change updates the item in
 * place, redraws the whole list and recomputes the total as price times quantity over all items.
 * submitUpsell hands the chosen items to the AppCache cart, then posts an order built from the
 * whole cart when a campaign is cached, or asks the view to open the cart. Much shared state lives
 * in the AppCache singleton.
 */
package upsell;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.activity.o_2;
import androidx.activity.p;
import androidx.activity.result.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.upsell.UpsellViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;
import app.constants.PaymentConstants;
import app.ui.listeners.ActionClickListener;

import messaging.MessageBuilder;

import androidx.core.content.ContextCompat;

import request.ImageTransformFactory;

import api.ApiCallback;
import api.ApiConfig;

import api.ApiClient;
import api.OrderApi;
import api.RequestManager;

import services.MenuService;

import app.cart.NoOpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class UpsellPresenterImpl implements UpsellPresenter {
    /**
     * Overwritten with the cached cart in submitUpsell and then used to build the order payload.
     */
    public ArrayList<MenuItem> cartItems = new ArrayList<>();
    /**
     * Items shown on screen; loadItems replaces the whole list, with an empty one on error, and
     * every position argument indexes into it.
     */
    public ArrayList<MenuItem> menuItems;
    public final UpsellView view;

    /**
     * Remove the item that gets passed in when the remove button is
     * Clicked
     */
    @Override
    public void removeItem(int position) {
        // The item stays in the list: its quantity and upsell quantity drop to zero, so the row
        // remains but is unselected and stops counting toward the total.
        MenuItem item = this.menuItems.get(position);
        item.getAttributes().setQuantity(0);
        item.getAttributes().setUpsellQuantity(0);
        menuItems.set(position, item);
        view.showItems(menuItems);
        // Total is recomputed from scratch with prices from the current store's price list, e.g.
        // items at 10.0×2 and 5.0×0 after removal give 20.0.
        double total = 0;
        for (MenuItem menuItem : menuItems) {
            total += (menuItem.getAttributes().getPrice(AppCache.currentStoreKey()) * menuItem.getAttributes().getQuantity());
        }
        view.showTotal(total);
    }

    @Override
    public int getItemCount() {
        // Zero until loadItems succeeds, since the constructor starts with an empty list.
        return menuItems.size();
    }

    @Override
    public void changeQuantity(int position, boolean isIncrement) {
        MenuItem item = this.menuItems.get(position);
        // A decrement is ignored at zero, so quantity does not go below zero here; upsell quantity
        // moves by the same step as quantity.
        if (!isIncrement && item.getAttributes().getQuantity() != 0) {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() - 1);
        } else if (isIncrement) {
            item.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
            item.getAttributes().setUpsellQuantity(item.getAttributes().getUpsellQuantity() + 1);
        }
        menuItems.set(position, item);
        // The full list is re-sent and the total recomputed as in removeItem, e.g. raising a 4.5
        // item from 1 to 2 adds 4.5.
        view.showItems(menuItems);
        double total = 0;
        for (MenuItem menuItem : menuItems) {
            total += (menuItem.getAttributes().getPrice(AppCache.currentStoreKey()) * menuItem.getAttributes().getQuantity());
        }
        view.showTotal(total);
    }

    @Override
    public boolean isSelectionEmpty() {
        // Also returns true for an empty list, because the loop finds no positive quantity.
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getAttributes().getQuantity() > 0) {
                return false;

            }
        }
        return true;
    }

    @Override
    public void bindView(int position, UpsellViewHolder holder) {
        final MenuItem item = menuItems.get(position);

        holder.container.setOnClickListener(new ActionClickListener(holder, item, 2));

        // Both branches set visibility and border, so a holder bound earlier to another item keeps
        // none of its state: a selected item shows its quantity controls and a border in the app's
        // main colour, an unselected one hides them behind a transparent border.
        if (item.getAttributes().getQuantity() != 0) {
            holder.quantityLayout.setVisibility(View.VISIBLE);
            holder.container.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
        } else {
            holder.quantityLayout.setVisibility(View.GONE);

            holder.container.setStrokeColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        }

        // A positive list price is treated as the old price: it is struck through over its full
        // length and shown with the discount indicator.
        if (item.getAttributes().getListPrice() > 0) {
            final SpannedString oldPrice = PriceFormatter2.formatPrice(item.getAttributes().getListPrice());
            final SpannableString spannableString = new SpannableString(oldPrice);
            spannableString.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), 0);

            holder.oldPrice.setText(spannableString);
            holder.discountIndicator.setVisibility(View.VISIBLE);
            holder.oldPrice.setVisibility(View.VISIBLE);
        } else {
            holder.discountIndicator.setVisibility(View.GONE);
            holder.oldPrice.setVisibility(View.GONE);
        }

        holder.plus.setOnClickListener(new PlusClickListener(holder));
        holder.minus.setOnClickListener(new MinusClickListener(holder));

        // The image loads through Glide with the memory cache left on and both source and
        // transformed images kept on disk, and an ImageLoadListener tied to the holder gets the
        // result.
        String imageUri = item.getAttributes().getImage();
        // Falls back to the shared default image when the value is null, the text null in any
        // case, empty, or already names the default image.
        if (imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty() || imageUri.toLowerCase().contains("default-image.png")) {
            imageUri = "https://cdn.getsolo.io/system/default-image.png";
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext()).load(imageUri).skipMemoryCache(false))
            .diskCacheStrategy(DiskCacheStrategy.ALL)).apply(ImageTransformFactory.defaultTransform())
            .listener(new ImageLoadListener(holder)).into(holder.image);

        holder.quantity.setText(PriceFormatter2.formatQuantity(String.valueOf(item.getAttributes().getQuantity())));

        holder.name.setText(item.getAttributes().getName());

        // The shown price uses the price-list key only when an order store is cached and null
        // otherwise, whereas totals in this class use AppCache.currentStoreKey.
        String priceListId = null;
        if (AppCache.getInstance().getOrderStore() != null) {
            priceListId = MessageBuilder.getPriceListKey();
        }
        holder.price.setText(PriceFormatter2.formatPrice(item.getAttributes().getPrice(priceListId)));
    }

    @Override
    public void loadItems() {
        RequestManager requestManager = RequestManager.getInstance();
        String menuId = AppCache.getInstance().getMenuId();
        // Runs when the menu request finishes; both its success and error paths replace menuItems
        // and redraw the list.
        ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    Object error;
                    // A response that is not a JSONObject goes to onError with an empty string.
                    if (object instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) object;

                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            ArrayList<ModifierGroup> menuModifierGroups = new ArrayList<>();
                            ArrayList<ModifierItem> modifierItems = new ArrayList<>();

                            // Included objects are split by their type field into modifiers and
                            // modifier groups; other types are skipped, and a missing or null
                            // included leaves both lists empty so no groups get linked.
                            if (jsonObject.has("included") && !jsonObject.isNull("included")) {
                                JSONArray includedJsonArray = jsonObject.getJSONArray("included");

                                for (int i = 0; i < includedJsonArray.length(); i++) {
                                    JSONObject includedJsonObject = includedJsonArray.getJSONObject(i);
                                    if ("modifier".equals(includedJsonObject.getString("type"))) {
                                        ModifierItem modifierItem = AppHelper.createGson()
                                            .fromJson(includedJsonObject.toString(),
                                                new ModifierItemTypeToken().getType());
                                        // The plain name fills all three translation slots, so
                                        // every language shows the same text.
                                        String name = modifierItem.getAttributes().getName();
                                        Translated translated = new Translated();
                                        translated.setEnglish(name);
                                        translated.setArabic(name);
                                        translated.setFrench(name);

                                        modifierItem.getAttributes().setTranslatedName(translated);

                                        modifierItems.add(modifierItem);
                                    } else if ("modifier-group".equals(includedJsonObject.getString("type"))) {
                                        ModifierGroup modifierGroup = AppHelper.createGson()
                                            .fromJson(includedJsonObject.toString(),
                                                new ModifierGroupTypeToken().getType());
                                        menuModifierGroups.add(modifierGroup);
                                    }
                                }
                            }

                            // The whole list is replaced by freshly parsed items, so quantities
                            // chosen earlier are lost.
                            menuItems = AppHelper.createGson()
                                .fromJson(jsonArray.toString(), new MenuItemListTypeToken().getType());

                            for (MenuItem menuItem : menuItems) {
                                // Quantity starts at zero, so nothing is preselected and the first
                                // total is 0.
                                menuItem.getAttributes().setQuantity(0);

                                LinkedList<ModifierGroup> finalModifierGroups = new LinkedList<>();

                                // Each group reference on the item is matched by id to an included
                                // group; the same group and modifier objects are reused by every
                                // item that references them, so a selection change through one
                                // item shows on the others.
                                for (ModifierGroup m : menuItem.getRelationships().getModifierGroups().getModifierGroups()) {
                                    for (ModifierGroup mg : menuModifierGroups) {
                                        if (m.getId().equals(mg.getId())) {
                                            // A NullPointerException while resolving, such as from
                                            // a group without modifier relationships, is swallowed
                                            // and the group keeps the modifier list it already
                                            // had.
                                            try {
                                                // Modifier references are resolved to included
                                                // modifiers by id; an id present twice in included
                                                // is added twice.
                                                ArrayList<ModifierItem> items = mg.getRelationships()
                                                    .getModifiers().getModifierItems();
                                                LinkedList<ModifierItem> selectedModifierItem = new LinkedList<>();
                                                for (ModifierItem mi : items) {
                                                    for (ModifierItem item : modifierItems) {
                                                        if (mi.getId().equals(item.getId())) {
                                                            selectedModifierItem.add(item);
                                                        }
                                                    }
                                                }
                                                try {
                                                    // The first minimum resolved modifiers are
                                                    // preselected, e.g. minimum 2 with three modifiers
                                                    // selects the first two, while with one modifier the
                                                    // size check stops after it.
                                                    for (int i = 0; i < mg.getAttributes().getMinimum() && selectedModifierItem.size() > i; i++) {
                                                        selectedModifierItem.get(i).getAttributes().setSelected(true);
                                                    }
                                                } catch (ArrayIndexOutOfBoundsException ignored) {
                                                }
                                                mg.setModifierItems(selectedModifierItem);

                                            } catch (NullPointerException ignored) {

                                            }
                                            // A group coded sizes becomes the item's size choice
                                            // with its first modifier selected whatever its
                                            // minimum; other groups are kept in the order the item
                                            // references them.
                                            if ("sizes".equals(mg.getAttributes().getCode())) {
                                                if (!mg.getModifierItems().isEmpty())
                                                    mg.getModifierItems().get(0).getAttributes().setSelected(true);
                                                menuItem.setSizes(mg);
                                            } else {
                                                finalModifierGroups.add(mg);
                                            }
                                        }
                                    }
                                }

                                // The collected groups replace the item's parsed groups only after
                                // all references are matched.
                                menuItem.setModifierGroups(finalModifierGroups);
                                menuItem.toCdn(AppCache.currentStoreKey());
                            }

                            // Sorting follows linking; the total is shown as 0 to match the zeroed
                            // quantities, and return skips the onError call below.
                            Collections.sort(menuItems, new DisplayOrderComparator());
                            view.showItems(menuItems);
                            view.showTotal(0);
                            return;

                        } catch (JSONException e) {
                            // Only JSONException is caught here; it is printed and passed on to
                            // onError.
                            error = e;
                            e.printStackTrace();
                        }

                    } else {
                        error = "";
                    }
                    onError(error);
                }

                @Override
                public void onError(Object object) {
                    // On error the screen shows an empty list rather than earlier items.
                    AppHelper.logObject(object);
                    menuItems = new ArrayList<>();
                    view.showItems(menuItems);
                }
            };
        // Uses the configured API key and the cached menu id; the callback may run after this
        // method returns.
        requestManager.enqueue(((MenuService) requestManager.service).request(ApiConfig.INSTANCE.getApiKey(), menuId), callback);
    }

    @Override
    public void submitUpsell() {
        // The event map has one key, so with several selected items only the last name is kept.
        final HashMap<String, String> upsellSelectedItemsEventAttributes = new HashMap<>();
        // itemsQuantity counts selected items, not units, and upsellValue adds one unit price per
        // selected item whatever its quantity, e.g. 2×6.0 and 1×4.0 give 10.0.
        double itemsQuantity = 0;
        double upsellValue = 0;
        for (final MenuItem item : menuItems) {
            // Only items with a positive quantity are flagged as upsell and passed to addCartItem.
            if (item.getAttributes().getQuantity() > 0) {
                upsellSelectedItemsEventAttributes.put("Item Name", item.getAttributes().getName());
                upsellValue += item.getAttributes().getPrice(AppCache.currentStoreKey());
                item.getAttributes().setUpsell(true);
                view.showLoading();
                // A stored transaction id, when present, is cleared from the cache and its coupon
                // removed through ApiClient with a NoOpCallback.
                String mukaffaaID = AppCache.getInstance().getMukafaaTransactionId();
                if(mukaffaaID!=null && !mukaffaaID.isEmpty()){
                    AppCache.getInstance().clearMukafaaTransaction();
                    ApiClient.getInstance().removeCoupon(mukaffaaID, new NoOpCallback());
                }

                PaymentConstants.isLoggedIn = true;
                AppCache.getInstance().addCartItem(item);
                itemsQuantity += 1;
            }
        }

        // The event is logged even when nothing was selected.
        view.logEvent("Upsell",upsellSelectedItemsEventAttributes,"Price",upsellValue);

        // An order is posted only when at least one item was added and a campaign is cached;
        // otherwise the view goes straight to the cart.
        if(itemsQuantity > 0 && AppCache.getInstance().getCampaign() != null) {
            Campaign campaign = AppCache.getInstance().getCampaign();
            Customer customer = AuthState.INSTANCE.getCustomer();
            Concept concept = AppCache.getInstance().getConcept();
            Store store = AppCache.getInstance().getOrderStore();

            double vatAmount = 0.0;
            double subTotal = 0.0;
            double discountAmount = 0.0;

            // The payload covers the whole cached cart, not only the items added here.
            cartItems = AppCache.getInstance().getCartMenuItems();

            // Per-unit price sums the size or base price, the first selected drink, the first
            // selected fries, every selected ingredient, and each selected modifier in a visible
            // group times its own quantity, e.g. size 12 + drink 3 + ingredient 1 + modifier 2×2 =
            // 20, so quantity 2 adds 40 to subTotal.
            for (MenuItem menuItem : cartItems) {
                // global [+] SIZE
                double basePrice = menuItem.getAttributes().getPrice(AppCache.currentStoreKey());
                double price = 0;

                // Non-promo items passing the second check start from the first selected entry
                // without adding basePrice, and from 0 when none is selected; promo items and the
                // rest use basePrice.
                if (!(menuItem.isPromo()) && o_2.c(menuItem) > 0) {
                    Iterator<ModifierItem> sizesModifierItemsIterator = d_2.g(menuItem);
                    while (sizesModifierItemsIterator.hasNext()) {
                        ModifierItem modifierItem = sizesModifierItemsIterator.next();
                        if (modifierItem.getAttributes().isSelected()) {
                            price += modifierItem.getAttributes().getPrice();
                            break;
                        }
                    }
                } else {
                    price = basePrice;
                }

                // Only the first selected drink counts, even if several are flagged; fries below
                // work the same way.
                Iterator<ModifierItem> drinkModifierItemsIterator = menuItem.getDrinks().getModifierItems().iterator();

                while (drinkModifierItemsIterator.hasNext()) {
                    ModifierItem modifierItem = drinkModifierItemsIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        price += modifierItem.getAttributes().getPrice(); // add drinks
                        break;
                    }
                }

                Iterator<ModifierItem> friesModifierItemsIterator = menuItem.getFries().getModifierItems().iterator();
                while (friesModifierItemsIterator.hasNext()) {
                    ModifierItem modifierItem = friesModifierItemsIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        price += modifierItem.getAttributes().getPrice(); // add fries
                        break;
                    }
                }

                // Each selected ingredient adds its price once, with no use of its quantity.
                Iterator<Ingredient> ingredientIterator = menuItem.getIngredients().iterator();
                while (ingredientIterator.hasNext()) {
                    Ingredient ingredient = ingredientIterator.next();
                    if (ingredient.getAttributes().isSelected()) {
                        price += ingredient.getAttributes().getPrice();
                    }
                }

                // Groups whose visibility config starts hidden, compared case-insensitively, are
                // left out of the price; the payload loop skips them the same way.
                for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                    VisibilityConfig config = modifierGroup.getAttributes().getVisibilityConfig();

                    if (config != null) {
                        if (config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                            continue;
                        }
                    }

                    Iterator<ModifierItem> itemIterator = modifierGroup.getModifierItems().iterator();
                    while (itemIterator.hasNext()) {
                        ModifierItem modifierItem = itemIterator.next();

                        if (modifierItem.getAttributes().isSelected()) {
                            price += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                        }
                    }
                }

                subTotal += price * menuItem.getAttributes().getQuantity();
            }

            // The delivery charge becomes the special price once subTotal reaches a non-zero
            // threshold, e.g. threshold 50 and subTotal 60; a threshold of 0 turns this off, and
            // any exception keeps the normal charge.
            double deliveryPrice = concept.getDeliveryCharge();

            try {
                double minimumOrderAmountFreeDelivery = concept.getMinimumOrderAmountFreeDelivery();
                if (minimumOrderAmountFreeDelivery != 0) {
                    if (subTotal >= minimumOrderAmountFreeDelivery) {
                        deliveryPrice = concept.getSpecialDeliveryPrice();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObject orderJson = new JsonObject();
            if (customer != null) {
                orderJson.addProperty("customer", customer.getId());
            }
            orderJson.addProperty("campaign-id", campaign.getId());
            orderJson.addProperty("source", "Android");
            orderJson.addProperty("notes", AppCache.getInstance().getCartNotes());
            // Amounts are rounded by formatting to two decimals in Locale.ENGLISH and parsing
            // back; the English locale gives a dot separator that Double.parseDouble can read.
            orderJson.addProperty("subtotal", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subTotal)));

            String couponCode = AppCache.getInstance().getCouponCode();
            if (couponCode != null) {
                orderJson.addProperty("coupon-code", couponCode);
            }

            // Discount is fixed at 0, so newSubTotal equals subTotal and the clamp acts only on a
            // negative subTotal, which is then reported whole as discount.
            discountAmount = 0;
            double newSubTotal = subTotal - discountAmount;
            if (newSubTotal < 0) {
                newSubTotal = 0;
                discountAmount = subTotal;
            }

            orderJson.addProperty("discount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", discountAmount)));

            // Type and location are written only when the order type has its detail: an address
            // for delivery, a store for pickup, dine-in or ELVETRO; otherwise no type is sent and
            // the delivery charge still counts.
            boolean hasDeliveryDetails = AppCache.getInstance().getOrderType() == OrderType.DELIVERY && AppCache.getInstance().getOrderAddress() != null;
            boolean hasLocationDetails =
                (AppCache.getInstance().getOrderType() == OrderType.PICKUP || AppCache.getInstance().getOrderType() == OrderType.DINE_IN || AppCache.getInstance().getOrderType() == OrderType.ELVETRO) && AppCache.getInstance().getOrderStore() != null;

            if (hasDeliveryDetails || hasLocationDetails) {

                switch (AppCache.getInstance().getOrderType()) {
                    case DELIVERY:
                        orderJson.addProperty("type", "deliver");
                        Address address = AppCache.getInstance().getOrderAddress();
                        if (address != null) {
                            orderJson.addProperty("address", address.getId());
                        }

                        break;

                    case PICKUP:
                        // Pickup is labelled pickup unless the configured order types number
                        // exactly three or include DINE_IN, then to-go, e.g. [DELIVERY, PICKUP]
                        // gives pickup and [PICKUP, DINE_IN] gives to-go.
                        if (AppCache.getInstance().getAppConfig().getAttributes().getOrderTypes().size() != 3
                            && !AppCache.getInstance().getAppConfig().getAttributes().getOrderTypes().contains(OrderType.DINE_IN)) {
                            orderJson.addProperty("type", "pickup");
                        } else {
                            orderJson.addProperty("type", "to-go");
                        }
                        orderJson.addProperty("location", store.getId());
                        // Pickup and dine-in zero the delivery charge, keeping it out of VAT and
                        // total; delivery and ELVETRO keep it.
                        deliveryPrice = 0.0;
                        break;

                    case DINE_IN:
                        orderJson.addProperty("type", "eat-in");
                        orderJson.addProperty("location", store.getId());
                        deliveryPrice = 0.0;
                        break;

                    case ELVETRO:
                        // Without a cached car, ELVETRO orders get no type, location or car
                        // fields.
                        if (AppCache.getInstance().getElvetroCar() != null) {
                            orderJson.addProperty("location", AppCache.getInstance().getOrderStore().getId());
                            orderJson.addProperty("car-id", AppCache.getInstance().getElvetroCar().id);
                            orderJson.addProperty("type", "elvetro");
                        }
                        break;
                }
            }

            // VAT applies only to exclusive VAT types, as a percentage of discounted subtotal plus
            // delivery, e.g. rate 15 on 40 + 10 gives 7.5; other types send no vat-amount and add
            // nothing to the total.
            if (concept.getVatType().equalsIgnoreCase("exclusive")) {
                vatAmount = ((concept.getVatRate() / 100.0) * (newSubTotal + deliveryPrice));
                orderJson.addProperty("vat-amount", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", vatAmount)));
            }

            // Total is rounded to two decimals, e.g. 40 + 10 + 7.5 = 57.5, and clamped at zero.
            double total = newSubTotal + deliveryPrice + vatAmount;
            total = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total));

            if (total < 0) {
                total = 0;
            }
            orderJson.addProperty("total", total);

            JsonArray items = new JsonArray();
            // Each cart line sends its unit base price from the current store's price list, not
            // the per-unit sum used for subTotal.
            for (MenuItem menuItem : cartItems) {

                JsonObject itemJson = new JsonObject();
                JsonArray modifiers = new JsonArray();
                JsonArray ingredients = new JsonArray();

                itemJson.addProperty("id", menuItem.getId());
                itemJson.addProperty("price", Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", menuItem.getAttributes().getPrice(AppCache.currentStoreKey()))));
                itemJson.addProperty("quantity", menuItem.getAttributes().getQuantity());
                itemJson.addProperty("is-reorder", menuItem.getAttributes().isReorder());
                itemJson.addProperty("is-promotion", menuItem.isPromo());
                itemJson.addProperty("notes", menuItem.getAttributes().getNotes());

                // Each selected size, drink and fries modifier adds one object to modifiers; its
                // price is 0 when the first call returns true, otherwise the modifier price
                // rounded to two decimals.
                Iterator<ModifierItem> sizesModifierItemsIterator = menuItem.getSizes().getModifierItems().iterator();
                while (sizesModifierItemsIterator.hasNext()) {
                    ModifierItem modifierItem = sizesModifierItemsIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject modifierJson = new JsonObject();
                        double price;
                        price = android.support.v4.media.a_2.j(modifierItem, modifierJson, "id", menuItem)
                            ? 0
                            : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", o_2.d(modifierItem)));
                        p.i(price, modifierJson, "price", modifierItem, "quantity");
                        modifiers.add(modifierJson);
                    }
                }

                Iterator<ModifierItem> drinkModifierItemsIterator = menuItem.getDrinks().getModifierItems().iterator();
                while (drinkModifierItemsIterator.hasNext()) {
                    ModifierItem modifierItem = drinkModifierItemsIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject modifierJson = new JsonObject();
                        double price = android.support.v4.media.a_2.j(modifierItem, modifierJson, "id", menuItem) ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", o_2.d(modifierItem)));
                        p.i(price, modifierJson, "price", modifierItem, "quantity");
                        modifiers.add(modifierJson);
                    }
                }

                Iterator<ModifierItem> friesModifierItemsIterator = menuItem.getFries().getModifierItems().iterator();
                while (friesModifierItemsIterator.hasNext()) {
                    ModifierItem modifierItem = friesModifierItemsIterator.next();
                    if (modifierItem.getAttributes().isSelected()) {
                        JsonObject modifierJson = new JsonObject();
                        double price = android.support.v4.media.a_2.j(modifierItem, modifierJson, "id", menuItem) ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", o_2.d(modifierItem)));
                        p.i(price, modifierJson, "price", modifierItem, "quantity");
                        modifiers.add(modifierJson);
                    }
                }

                // Hidden groups are skipped as in the subtotal, so payload and subTotal cover the
                // same groups.
                for (ModifierGroup group : menuItem.getModifierGroups()) {

                    VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                    if (config != null) {
                        if (config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden")) {
                            continue;
                        }
                    }

                    Iterator<ModifierItem> groupModifierItemsIterator = group.getModifierItems().iterator();
                    while (groupModifierItemsIterator.hasNext()) {
                        ModifierItem modifierItem = groupModifierItemsIterator.next();
                        if (modifierItem.getAttributes().isSelected()) {
                            JsonObject modifierJson = new JsonObject();

                            double price = android.support.v4.media.a_2.j(modifierItem, modifierJson, "id", menuItem) ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", o_2.d(modifierItem)));
                            p.i(price, modifierJson, "price", modifierItem, "quantity");

                            modifiers.add(modifierJson);
                        }
                    }

                }

                // Every unsectioned modifier is added, with no check of its selected flag.
                Iterator<ModifierItem> unsectionedModifierItemsIterator = menuItem.getModifierItems().iterator();
                while (unsectionedModifierItemsIterator.hasNext()) {
                    ModifierItem modifierItem = unsectionedModifierItemsIterator.next();

                    JsonObject modifierJson = new JsonObject();

                    double price = android.support.v4.media.a_2.j(modifierItem, modifierJson, "id", menuItem) ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", o_2.d(modifierItem)));
                    p.i(price, modifierJson, "price", modifierItem, "quantity");

                    modifiers.add(modifierJson);
                }

                // Only ingredients whose selected flag is false are listed, priced 0 on promo
                // items, so this array holds the ingredients not counted in subTotal.
                Iterator<Ingredient> ingredientsIterator = menuItem.getIngredients().iterator();
                while (ingredientsIterator.hasNext()) {
                    Ingredient ingredient = ingredientsIterator.next();
                    if (!ingredient.getAttributes().isSelected()) {
                        JsonObject ingredientJson = new JsonObject();

                        ingredientJson.addProperty("id", ingredient.getId());
                        double ingredientPrice = menuItem.isPromo() ? 0 : Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ingredient.getAttributes().getPrice()));
                        ingredientJson.addProperty("price", ingredientPrice);
                        ingredientJson.addProperty("quantity", ingredient.getAttributes().getQuantity());

                        ingredients.add(ingredientJson);
                    }
                }

                itemJson.add("ingredients", ingredients);
                itemJson.add("modifiers", modifiers);


                items.add(itemJson);
            }

            orderJson.add("items", items);


            // OrderCallback gets this presenter and the campaign and handles the response once the
            // request completes.
            OrderApi.getInstance().postOrder(orderJson, new OrderCallback(this,campaign));
        }
        else{
            // Also reached when a campaign is cached but nothing was selected.
            view.proceedToCart();
        }
    }

    public UpsellPresenterImpl(UpsellView view) {
        // An empty starting list lets getItemCount and isSelectionEmpty answer before loadItems
        // completes; setPresenter links the view back to this instance.
        this.menuItems = new ArrayList<>();
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // start prepares the view only; items arrive through a separate loadItems call.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }
}
