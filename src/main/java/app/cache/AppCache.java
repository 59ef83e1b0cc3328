/*
 * Holds the app's customer, order and cart state in one private SharedPreferences file named
 * "Cache". Its typed getters and setters each read or write a single key. Objects are stored as
 * JSON strings written with a default Gson and read back with AppHelper.createGson and this
 * package's TypeToken subclasses; scalars use the matching preference types. Many members only
 * forward to another member under a second name. The shared object lives in the static field
 * instance, which getInstance returns as it is; currentStoreKey, getCartItemCount and
 * getCurrentStoreKey reach it through getInstance. The cart is a JSON list under "CartMenuItems":
 * addCartItem either merges a new item into an equal entry found by findMatchingCartItem or
 * appends it, and clearCart resets the cart together with the order, delivery, coupon and campaign
 * keys.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.country.SupportedCountry;
import com.ixravel.country.SupportedCountryResponse;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.NoArgDefault;

import org.json.JSONException;
import org.json.JSONObject;

import messaging.MessageBuilder;
import app.AppHelper;
import popup.Popup;

public final class AppCache {
    /**
     * The "Cache" preferences opened in the constructor; every getter and setter here reads or
     * writes through this object.
     */
    public SharedPreferences prefs;
    /** The same preferences, under the other name the first commit uses. */
    public SharedPreferences preferences;

    /**
     * Shared object returned by getInstance. No member of this class assigns it, so it is null
     * until it is set, and static helpers such as currentStoreKey throw NullPointerException while
     * it is null.
     */
    public static AppCache instance;

    /**
     * Returns MessageBuilder.build() only while a store is cached under "OrderStore", and null
     * when no store is chosen or clearCart has stored a null store. The store is read through
     * getInstance, not through this.
     */
    public static String currentStoreKey() {
        if (AppCache.getInstance().getOrderStore() != null)
            return MessageBuilder.build();

        return null;
    }

    /**
     * Reads the country list from a bundled JSON file. It tries the name built from the literal
     * below first and falls back to "SupportedCountry.json". The loaded JSON is turned back into
     * text, and Gson maps that text onto SupportedCountryResponse, whose data list is returned.
     */
    public static List<SupportedCountry> loadSupportedCountries(Context context) {
        // The name has its dots replaced by underscores and ".json" appended, so a literal "a.b.c"
        // would look for "a_b_c.json".
        JSONObject json = NoArgDefault.loadJson(context, "com.foodbasics.hamburgini".replace(".", "_") + ".json");
        if (json == null)
            json = NoArgDefault.loadJson(context, "SupportedCountry.json");
        if (json != null) {
            String list = json.toString();
            Gson gson = new Gson();
            SupportedCountryResponse s = null;
            try {
                s = gson.fromJson(list, SupportedCountryResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return s.data;
        } else {
            // With neither file found, callers get Collections.emptyList, which is immutable, so
            // adding to the result throws UnsupportedOperationException.
            return Collections.emptyList();
        }
    }

    /**
     * Forwards to loadSupportedCountries, so each call reads and parses the file again; no result
     * is kept between calls.
     */
    public static List<SupportedCountry> getSupportedCountries(Context context) {
        return loadSupportedCountries(context);
    }

    /**
     * Parses the JSON written by setIntegration with the configured Gson and IntegrationTypeToken;
     * returns null when the key was never written.
     */
    public final Integration getIntegration() {
        String integrationData = prefs.getString("Integration", null);
        if (integrationData != null) {
            return AppHelper.createGson().fromJson(integrationData, new IntegrationTypeToken().getType());
        }
        return null;
    }

    /**
     * True only after setLanguageSelected has stored true; an absent key reads as false.
     */
    public final boolean isLanguageSet() {
        return prefs.getBoolean("Language", false);
    }
    /**
     * Empty string, not null, when nothing is stored; clear removes this key, so the result falls
     * back to "".
     */
    public final String getLatestOrder() {
        return prefs.getString("LatestOrder", "");
    }

    /**
     * Stores the millisecond timestamp with apply, which updates the in-memory value at once and
     * writes to disk in the background.
     */
    public final void setMenuCached(long milliseconds) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("MenuCached", milliseconds);
        editor.apply();
    }
    /**
     * Reads an int stored under "LoyaltyPointsEarnable_" plus key, so key "42" reads
     * "LoyaltyPointsEarnable_42"; a key never written gives 0.
     */
    public final int getLoyaltyPointsEarnable(String key) {
        return prefs.getInt("LoyaltyPointsEarnable_" + key, 0);
    }

    /**
     * Serialises the whole map to JSON under "MenuCategories". If serialisation throws, the error
     * is only printed and no edit is made, so the previously stored map stays.
     */
    public final void setMenuCategories(HashMap<String, Pair<MenuCategory, Set<String>>> list) {
        try {
            String menuCategories = new Gson().toJson(list);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("MenuCategories", menuCategories);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with MenuCategoriesTypeToken so the nested Pair and Set types survive. A missing key
     * and a parse error both yield a new empty map, so callers never get null.
     */
    public final HashMap<String, Pair<MenuCategory, Set<String>>> getMenuCategories() {
        String menuCategoriesData = prefs.getString("MenuCategories", null);
        if (menuCategoriesData != null) {
            try {
                HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories = AppHelper.createGson().fromJson(menuCategoriesData, new MenuCategoriesTypeToken().getType());
                return menuCategories;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    /**
     * Empty string when no menu id has been stored by setMenuId.
     */
    public final String getMenuId() {
        return prefs.getString("MenuId", "");
    }

    /**
     * Empty string both when nothing was stored and after clearMukafaaTransaction, which writes ""
     * instead of removing the key.
     */
    public final String getMukafaaTransactionId() {
        return prefs.getString("MukafaaTransactionId", "");
    }
    /**
     * Stored as a float, so the double keeps only about seven significant digits; 12.345678901 is
     * saved as roughly 12.345679.
     */
    public final void setMukafaaTransactionAmount(double amount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("MukafaaTransactionAmount", (float) amount);
        editor.apply();
    }
    /**
     * 0 until setNotificationId stores a value.
     */
    public final int getNotificationId() {
        return prefs.getInt("NotificationId", 0);
    }
    public final void setNotificationId(int notificationId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("NotificationId", notificationId);
        editor.apply();
    }

    /**
     * An absent "Onboarding" key reads as false.
     */
    public final boolean isOnboardingDone() {
        return prefs.getBoolean("Onboarding", false);
    }

    /**
     * Returns null when the key is absent. setOrderAddress(null), as in clearCart, writes the text
     * "null", which Gson also parses back to null, so both paths give null.
     */
    public final Address getOrderAddress() {
        String orderAddressData = prefs.getString("OrderAddress", null);
        if (orderAddressData != null) {
            Address orderAddress = AppHelper.createGson().fromJson(orderAddressData, new AddressTypeToken().getType());
            return orderAddress;
        }
        return null;
    }

    /**
     * The delivery getters default to null, unlike getOrderLatitude and getOrderLongitude, which
     * default to an empty string.
     */
    public final String getOrderDeliveryAddress() {
        return prefs.getString("OrderDeliveryAddress", null);
    }

    public final String getOrderDeliveryInstructions() {
        return prefs.getString("OrderDeliveryInstructions", null);
    }

    public final String getOrderDeliveryLabel() {
        return prefs.getString("OrderDeliveryLabel", null);
    }

    public final String getOrderDeliveryLatitude() {
        return prefs.getString("OrderDeliveryLatitude", null);
    }

    public final String getOrderDeliveryLongitude() {
        return prefs.getString("OrderDeliveryLongitude", null);
    }

    public final String getOrderDeliveryTelephone() {
        return prefs.getString("OrderDeliveryTelephone", null);
    }

    /**
     * Empty string when unset. clearCart stores null, and putString with null removes the key, so
     * the value then reads as "" again.
     */
    public final String getOrderLatitude() {
        return prefs.getString("OrderLatitude", "");
    }
    public final String getOrderLongitude() {
        return prefs.getString("OrderLongitude", "");
    }
    /**
     * Stores the type's string value; a null argument throws NullPointerException before the edit
     * is applied.
     */
    public final void setOrderPayment(PaymentType paymentType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderPayment", paymentType.getValue());
        editor.apply();
    }

    /**
     * Compares the stored string with four type values regardless of letter case. An absent key
     * yields NONE's own value, and any unrecognised string also maps to NONE.
     */
    public final PaymentType getOrderPayment() {
        String defaultValue = PaymentType.NONE.getValue();
        String paymentType = prefs.getString("OrderPayment", defaultValue);
        if (paymentType.equalsIgnoreCase(PaymentType.CASH.getValue()))
            return PaymentType.CASH;
        else if (paymentType.equalsIgnoreCase(PaymentType.CARD.getValue()))
            return PaymentType.CARD;
        else if (paymentType.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue()))
            return PaymentType.CARD_ON_DELIVERY;
        else if (paymentType.equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue()))
            return PaymentType.CARD_ON_PICKUP;

        return PaymentType.NONE;
    }



    /**
     * Writes a plain boolean under "OrderRatings" with apply.
     */
    public final void setOrderRatings(boolean orderRatings) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("OrderRatings", orderRatings);
        editor.apply();
    }

    /**
     * Parses a new Store on each call, so changes to the returned object are not kept unless
     * passed to setOrderStore. Returns null when no store was saved.
     */
    public final Store getOrderStore() {
        String orderStoreData = prefs.getString("OrderStore", null);
        if (orderStoreData != null) {
            Store orderStore = AppHelper.createGson().fromJson(orderStoreData, new StoreTypeToken().getType());
            return orderStore;
        }
        return null;
    }

    /**
     * Serialises the store and saves it with commit. A null store is stored as the JSON text
     * "null", which getOrderStore reads back as null.
     */
    public final void setOrderStore(Store orderStore) {

        if (getCampaign() != null) {
            if (orderStore != null) {
                JsonObject jsonObj = new JsonParser().parse(new Gson().toJson(getCampaign())).getAsJsonObject();
                jsonObj.addProperty("location", orderStore.getId());
            }
        }
        String storeData = new Gson().toJson(orderStore);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderStore", storeData);
        // commit writes synchronously, so the store is on disk before this returns, unlike the
        // apply-based setters.
        editor.commit();
    }


    /**
     * Stores the type's int value; getOrderType maps it back, and a null argument throws before
     * the edit is applied.
     */
    public final void setOrderType(OrderType orderType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("OrderType", orderType.getValue());
        editor.apply();
    }

    /**
     * Maps stored 1 to PICKUP, 2 to DINE_IN, 3 to DELIVERY and 4 to ELVETRO. An absent key gives
     * NONE's value, and any other number also gives NONE; for example a stored 3 returns DELIVERY.
     */
    public final OrderType getOrderType() {
        int orderTypeValue = prefs.getInt("OrderType", OrderType.NONE.getValue());
        if (orderTypeValue == 1)
            return OrderType.PICKUP;
        else if (orderTypeValue == 2)
            return OrderType.DINE_IN;
        else if (orderTypeValue == 3)
            return OrderType.DELIVERY;
        else if (orderTypeValue == 4)
            return OrderType.ELVETRO;
        return OrderType.NONE;
    }

    /**
     * Given a popup JSON, it stores only its "attributes" object under "POPUP". Given null, it
     * removes "POPUP" and, if getPopup still returns a popup, first saves that popup under
     * "LAST_POPUP". A JSON without "attributes" throws JSONException before apply runs, so nothing
     * is written.
     */
    public final void setPopup(JSONObject popup) throws JSONException {
        // Read before editing, because getPopup returns null when the current popup equals the one
        // under "LAST_POPUP", and then "LAST_POPUP" is left as it was.
        Popup old = getPopup();
        SharedPreferences.Editor editor = prefs.edit();
        if (popup == null && old != null)
            editor.putString("LAST_POPUP", new Gson().toJson(old));

        if (popup == null) {
            editor.remove("POPUP");
        } else {
            editor.putString("POPUP", popup.getJSONObject("attributes").toString());
        }
        editor.apply();
    }

    /**
     * Returns the saved popup unless equals reports it is the same as the one under "LAST_POPUP".
     * With no "LAST_POPUP", the text "{}" is parsed, so the comparison is made against an empty
     * Popup.
     */
    public final Popup getPopup() {
        String data = prefs.getString("POPUP", null);
        if (data != null) {
            Popup obj = AppHelper.createGson().fromJson(data, Popup.class);
            Popup lastPopup = AppHelper.createGson().fromJson(prefs.getString("LAST_POPUP", "{}"), Popup.class);

            if (obj.equals(lastPopup)) {
                return null;
            }
            return obj;
        }
        return null;
    }

    /**
     * Plain boolean flag; isPreselectedBranch reads false until this stores true.
     */
    public final void setPreselectedBranch(boolean preselectedBranch) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PreselectedBranch", preselectedBranch);
        editor.apply();
    }

    public final boolean isPreselectedBranch() {
        return prefs.getBoolean("PreselectedBranch", false);
    }

    /** Whether the store and order type are chosen (by the customer or, with one choice, for them). */
    public final void setLocationSelected(boolean locationSelected) {
        prefs.edit().putBoolean("LocationSelected", locationSelected).apply();
    }


    /**
     * Empty string when no slider category is stored.
     */
    public final String getSliderMenuCategory() {
        return prefs.getString("SliderMenuCategory", "");
    }
    /**
     * Stores the int as given under "MODE_KEY" with apply.
     */
    public final void setModeKey(int mode_key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("MODE_KEY", mode_key);
        editor.apply();
    }
    /**
     * Looks the key up in the JSON under "Translations", whose entries are objects holding "en_US"
     * and "ar_SA" strings, and picks one using LanguageManager's isEnglish. With no dictionary, an
     * absent key, or a missing language field (a JSONException, which is caught), it returns the
     * key itself, so translate("Pay") gives "Pay".
     */
    public final String translate(String key) {
        String dictionaryDataObject = prefs.getString("Translations", null);
        if (dictionaryDataObject != null) {
            try {
                // The whole dictionary is parsed again on every call; nothing is kept between
                // lookups.
                JSONObject jObj = new JSONObject(dictionaryDataObject);
                if (jObj.has(key)) {
                    JSONObject translation = jObj.getJSONObject(key);
                    if (translation != null) {
                        if (LanguageManager.getInstance().isEnglish()) {
                            return translation.getString("en_US");
                        } else {
                            return translation.getString("ar_SA");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return key;
    }
    /**
     * Stored under "Upsell"; isUpsell2 treats an absent key as true, and clearCart sets it back to
     * true.
     */
    public final void setUpsell2(boolean upsell) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Upsell", upsell);
        editor.apply();
    }
    /**
     * Same lookup as translate(key), but each failure path returns defaultString instead of the
     * key: no dictionary, an absent key, or a JSONException such as a missing language field.
     */
    public final String translate(String key, String defaultString) {
        String dictionaryDataObject = prefs.getString("Translations", null);
        if (dictionaryDataObject != null) {
            try {
                JSONObject jObj = new JSONObject(dictionaryDataObject);
                if (jObj.has(key)) {
                    JSONObject translation = jObj.getJSONObject(key);
                    if (translation != null) {
                        if (LanguageManager.getInstance().isEnglish()) {
                            return translation.getString("en_US");
                        } else {
                            return translation.getString("ar_SA");
                        }
                    }
                } else {
                    return defaultString;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultString;
    }

    /** Another name the menu's code uses for translate. */
    public final String translateOrDefault(String key, String defaultString) {
        return translate(key, defaultString);
    }

    public final boolean isUpsell2() {
        // Defaults to true when "Upsell" has never been written.
        return prefs.getBoolean("Upsell", true);
    }

    /**
     * True when either a coupon code or a campaign is cached. After clearCart both read as null,
     * so this returns false.
     */
    public final boolean hasActivePromotion() {
        return getCouponCode() != null || getCampaign() != null;

    }


    /**
     * Written with a default Gson; getApplication reads it back with AppHelper.createGson and
     * ApplicationTypeToken.
     */
    public final void setApplication(Application application) {
        String applicationData = new Gson().toJson(application);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Application", applicationData);
        editor.apply();
    }

    /**
     * Returns null when nothing was stored; getSettings and getAppConfig forward here.
     */
    public final Application getApplication() {
        String applicationData = prefs.getString("Application", null);
        if (applicationData != null) {
            Application application = AppHelper.createGson().fromJson(applicationData, new ApplicationTypeToken().getType());
            return application;
        }
        return null;
    }

    /**
     * Stored under "CampaignPromo", not "Campaign". clear removes that key, and setCampaign(null)
     * stores the text "null"; both read back as null.
     */
    public final Campaign getCampaign() {
        String campaignData = prefs.getString("CampaignPromo", null);
        if (campaignData != null) {
            Campaign campaign = AppHelper.createGson().fromJson(campaignData, new CampaignTypeToken().getType());
            return campaign;
        }
        return null;
    }

    /**
     * Saved with commit, so the campaign is on disk before return; a null campaign becomes the
     * text "null".
     */
    public final void setCampaign(Campaign campaign) {
        String campaignData = new Gson().toJson(campaign);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignPromo", campaignData);
        editor.commit();
    }

    /**
     * Returns null when absent or when the stored text is "null" after clearCart.
     */
    public final Promotion getCampaignPromotion() {
        String campaignPromotionData = prefs.getString("CampaignPromotion", null);
        if (campaignPromotionData != null) {
            Promotion campaignPromotion = AppHelper.createGson().fromJson(campaignPromotionData, new PromotionTypeToken().getType());
            return campaignPromotion;
        }
        return null;
    }

    /**
     * Saved with commit; getCartItemCount counts the promotion item only while this promotion is
     * also cached.
     */
    public final void setCampaignPromotion(Promotion campaignPromotion) {
        String campaignPromotionData = new Gson().toJson(campaignPromotion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignPromotion", campaignPromotionData);
        editor.commit();
    }

    /**
     * Parses the campaign's promotion item; null when absent or cleared.
     */
    public final MenuItem getCampaignPromotionMenuItem() {
        String campaignPromotionMenuItemData = prefs.getString("CampaignPromotionMenuItem", null);
        if (campaignPromotionMenuItemData != null) {
            MenuItem campaignPromotionMenuItem = AppHelper.createGson().fromJson(campaignPromotionMenuItemData, new CampaignPromotionMenuItemTypeToken().getType());
            return campaignPromotionMenuItem;
        }
        return null;
    }

    /**
     * Saved with commit; a null item is stored as the text "null".
     */
    public final void setCampaignPromotionMenuItem(MenuItem campaignPromotionMenuItem) {
        String campaignPromotionMenuItemData = new Gson().toJson(campaignPromotionMenuItem);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignPromotionMenuItem", campaignPromotionMenuItemData);
        editor.commit();
    }

    /**
     * Returns a new list parsed from JSON on each call, so editing it changes nothing stored until
     * setCartMenuItems. An absent key gives an empty list; getCart forwards here.
     */
    public final ArrayList<MenuItem> getCartMenuItems() {
        String cartMenuItemsData = prefs.getString("CartMenuItems", null);
        if (cartMenuItemsData != null) {
            ArrayList<MenuItem> cartMenuItems = AppHelper.createGson().fromJson(cartMenuItemsData, new CartMenuItemsTypeToken().getType());
            return cartMenuItems;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Empty string when unset; clearCart writes "" explicitly.
     */
    public final String getCartNotes() {
        return prefs.getString("CartNotes", "");
    }

    /**
     * Plain boolean under "CartExpired", saved with apply.
     */
    public final void setCartExpired(boolean cartExpired) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("CartExpired", cartExpired);
        editor.apply();
    }

    /**
     * Adds up the quantity attributes of the cart entries. It then adds the coupon item's quantity
     * when both a coupon code and a coupon item are cached, and the campaign item's quantity when
     * the campaign, its promotion and its item are all cached. For example, entries of 2 and 1
     * plus a coupon item of 1 give 4. If the cart JSON cannot be read, the cart is reset to empty
     * and 0 is returned.
     */
    public final int getCartItemCount() {
        String cartMenuItemsData = prefs.getString("CartMenuItems", null);
        if (cartMenuItemsData != null) {
            try {
                List<MenuItem> cartMenuItems = AppHelper.createGson().fromJson(cartMenuItemsData, new CartItemCountTypeToken().getType());
                int quantity = 0;
                for (MenuItem cartMenuItem : cartMenuItems) {
                    quantity += cartMenuItem.getAttributes().getQuantity();
                }

                // The coupon item counts only while a coupon code is also set, so a cleared code
                // leaves it out even if the item is still stored.
                if (AppCache.getInstance().getCouponCode() != null && AppCache.getInstance().getCouponMenuItem() != null) {
                    quantity += AppCache.getInstance().getCouponMenuItem().getAttributes().getQuantity();
                }

                // All three campaign values must be present; a missing promotion or item leaves
                // the campaign's quantity out of the count.
                if (AppCache.getInstance().getCampaign() != null && AppCache.getInstance().getCampaignPromotion() != null && AppCache.getInstance().getCampaignPromotionMenuItem() != null) {
                    quantity += AppCache.getInstance().getCampaignPromotionMenuItem().getAttributes().getQuantity();
                }

                return quantity;
            } catch (Exception ex) {
                ex.printStackTrace();
                // Replaces unreadable cart JSON with an empty list so later reads succeed; the
                // method then falls through to return 0.
                setCartMenuItems(new ArrayList<>());
            }
        }

        return 0;
    }

    /**
     * Returns the stored colour string, or "#000000" when none is set.
     */
    public final String getColorMain() {
        return prefs.getString("ColorMain", "#000000");
    }

    /**
     * Parses with Concept.class directly, since Concept has no type parameters.
     */
    public final Concept getConcept() {
        String conceptData = prefs.getString("Concept", null);
        if (conceptData != null) {
            Concept concept = AppHelper.createGson().fromJson(conceptData, Concept.class);
            return concept;
        }
        return null;
    }

    /**
     * Defaults to "1" when no concept key was stored; getClientKey forwards here.
     */
    public final String getConceptKey() {
        return prefs.getString("Concept_Key", "1");
    }


    /** The application's settings (other names the first commit uses). */
    public final Application getSettings() {
        return getApplication();
    }

    /** Names the order type screen uses: the curbside car, the main colour, the order location. */
    public final CustomerCar getCustomerCar() { return getElvetroCar(); }
    public final String getPrimaryColor() { return getColorMain(); }
    public final String getLatitude() { return getOrderLatitude(); }
    public final String getLongitude() { return getOrderLongitude(); }
    public final void setLatitude(String latitude) { setOrderLatitude(latitude); }
    public final void setLongitude(String longitude) { setOrderLongitude(longitude); }

    /**
     * Forwards to translate(key), so an absent key comes back as itself.
     */
    public final String translateKey(String key) {
        return translate(key);
    }

    public final String translateWithDefault(String key, String defaultString) {
        return translate(key, defaultString);
    }

    /**
     * Parses the country saved by setCountry; null when absent. getSupportedCountry forwards here.
     */
    public final SupportedCountry getCountry() {
        String countryData = prefs.getString("Country", null);
        if (countryData != null) {
            SupportedCountry country = AppHelper.createGson().fromJson(countryData, new SupportedCountryTypeToken().getType());
            return country;
        }
        return null;
    }

    /**
     * Builds the key from the menu id with dots replaced by underscores plus "_cached_time", so
     * "m.1" reads "m_1_cached_time". A time never stored gives 0, and a null id throws
     * NullPointerException.
     */
    public final long getCachedTime(String menuId) {
        return prefs.getLong(menuId.replace(".", "_") + "_cached_time", 0);
    }

    /**
     * Null, not empty, when no code is set; hasActivePromotion and getCartItemCount rely on that
     * null.
     */
    public final String getCouponCode() {
        return prefs.getString("CouponCode", null);
    }

    /**
     * Parses the coupon's menu item; null when absent or after clearCart stores null.
     */
    public final MenuItem getCouponMenuItem() {
        String couponMenuItemData = prefs.getString("CouponMenuItem", null);
        if (couponMenuItemData != null) {
            MenuItem couponMenuItem = AppHelper.createGson().fromJson(couponMenuItemData, new CouponMenuItemTypeToken().getType());
            return couponMenuItem;
        }
        return null;
    }

    /**
     * Null when unset; clearCart passes null, which removes the key.
     */
    public final String getCouponName() {
        return prefs.getString("CouponName", null);
    }

    /**
     * Parses the saved customer car; null when absent or when the stored text is "null".
     */
    public final CustomerCar getElvetroCar() {
        String elvetroCarData = prefs.getString("ElvetroCar", null);
        if (elvetroCarData != null) {
            CustomerCar elvetroCar = AppHelper.createGson().fromJson(elvetroCarData, new ElvetroCarTypeToken().getType());
            return elvetroCar;
        }
        return null;
    }

    /**
     * setCustomerCards stores raw JSON text, and it is parsed here as a CustomerCard list. An
     * absent key gives an empty list; clearCart's null removes the key, so the result is empty
     * again.
     */
    public final List<CustomerCard> getCustomerCards() {
        String customerCardsData = prefs.getString("CustomerCards", null);
        if (customerCardsData != null) {
            List<CustomerCard> customerCards = AppHelper.createGson().fromJson(customerCardsData, new CustomerCardListTypeToken().getType());
            return customerCards;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Saved with commit, so the table number is on disk before return.
     */
    public final void setDineInTableNumber(String dineInTableNumber) {
        prefs.edit().putString("dineInTableNumber", dineInTableNumber).commit();
    }

    /**
     * Empty string when no table number was stored.
     */
    public final String getDineInTableNumber() {
        return prefs.getString("dineInTableNumber", "");
    }

    /**
     * Parses the favourite category; null when absent.
     */
    public final MenuCategory getFavoriteMenuCategory() {
        String favoriteMenuCategoryData = prefs.getString("FavoriteMenuCategory", null);
        if (favoriteMenuCategoryData != null) {
            MenuCategory favoriteMenuCategory = AppHelper.createGson().fromJson(favoriteMenuCategoryData, new MenuCategoryTypeToken().getType());
            return favoriteMenuCategory;
        }
        return null;
    }

    /**
     * Parses the favourite menu item; null when absent.
     */
    public final MenuItem getFavoriteMenuItem() {
        String favoriteMenuItemData = prefs.getString("FavoriteMenuItem", null);
        if (favoriteMenuItemData != null) {
            MenuItem favoriteMenuItem = AppHelper.createGson().fromJson(favoriteMenuItemData, new FavoriteMenuItemTypeToken().getType());
            return favoriteMenuItem;
        }
        return null;
    }

    /**
     * Writes the whole set as a JSON array with commit, replacing any earlier set.
     */
    public final void setFavorites(Set<String> items) {
        String bookmarkedData = new Gson().toJson(items);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Favorites", bookmarkedData);
        editor.commit();
    }

    /**
     * Returns a new HashSet when nothing is stored, so callers never get null. A stored set is
     * parsed into a new object on every call.
     */
    public final Set<String> getFavorites() {
        String favoritesData = prefs.getString("Favorites", null);
        if (favoritesData != null) {
            Set<String> items = AppHelper.createGson().fromJson(favoritesData, new StringSetTypeToken().getType());
            return items;
        }
        return new HashSet<>();
    }

    /**
     * Opens the private "Cache" preferences, and both fields refer to that same object. The
     * constructor does not assign instance.
     */
    public AppCache(Context context) {
        this.prefs = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
        this.preferences = prefs;
    }

    /**
     * Synchronised only around reading the field; it returns null until instance has been
     * assigned.
     */
    synchronized public static AppCache getInstance() {
        return instance;
    }

    /**
     * Serialised with a default Gson; getIntegration parses it back.
     */
    public final void setIntegration(Integration integration) {
        String integrationData = new Gson().toJson(integration);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Integration", integrationData);
        editor.apply();
    }

    /**
     * Null removes the key, as clearCart does, after which getOrderLatitude returns "".
     */
    public final void setOrderLatitude(String orderLatitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderLatitude", orderLatitude);
        editor.apply();
    }

    /**
     * Null removes the key, so getOrderDeliveryLatitude then returns null.
     */
    public final void setOrderDeliveryLatitude(String orderDeliveryLatitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderDeliveryLatitude", orderDeliveryLatitude);
        editor.apply();
    }

    public final void setOrderLongitude(String orderLongitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderLongitude", orderLongitude);
        editor.apply();
    }

    public final void setOrderDeliveryLongitude(String orderDeliveryLongitude) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderDeliveryLongitude", orderDeliveryLongitude);
        editor.apply();
    }

    /**
     * Stored as given; clear removes the key, so getLatestOrder falls back to "".
     */
    public final void setLatestOrder(String latestOrder) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LatestOrder", latestOrder);
        editor.apply();
    }

    /**
     * Stored as given with apply; getMenuId returns "" when unset.
     */
    public final void setMenuId(String menuId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MenuId", menuId);
        editor.apply();
    }

    /**
     * Stored under "SliderId" with apply.
     */
    public final void setSliderId(String sliderId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SliderId", sliderId);
        editor.apply();
    }

    /**
     * Stored under "MidSliderId" with apply.
     */
    public final void setMidSliderId(String midSliderId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MidSliderId", midSliderId);
        editor.apply();
    }

    /**
     * getSigninUsername returns what is stored here, or "" when unset.
     */
    public final void setSigninUsername(String signinUsername) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SigninUsername", signinUsername);
        editor.apply();
    }

    /**
     * clear removes this key, so getLatestDriverNumber then returns "".
     */
    public final void setLatestDriverNumber(String latestDriverNumber) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LatestDriverNumber", latestDriverNumber);
        editor.apply();
    }

    /**
     * A null address is stored as the JSON text "null", which getOrderAddress reads back as null.
     */
    public final void setOrderAddress(Address orderAddress) {
        String orderAddressData = new Gson().toJson(orderAddress);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderAddress", orderAddressData);
        editor.apply();
    }

    /**
     * getSelectedAddressName reads this same key through getOrderDeliveryAddress.
     */
    public final void setOrderDeliveryAddress(String orderDeliveryAddress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderDeliveryAddress", orderDeliveryAddress);
        editor.apply();
    }

    public final void setOrderDeliveryInstructions(String orderDeliveryInstructions) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderDeliveryInstructions", orderDeliveryInstructions);
        editor.apply();
    }

    public final void setOrderDeliveryLabel(String orderDeliveryLabel) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderDeliveryLabel", orderDeliveryLabel);
        editor.apply();
    }

    public final void setOrderDeliveryTelephone(String orderDeliveryTelephone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderDeliveryTelephone", orderDeliveryTelephone);
        editor.apply();
    }

    /**
     * getPrimaryColor and getColorMain read this key back.
     */
    public final void setColorMain(String colorMain) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ColorMain", colorMain);
        editor.apply();
    }

    /**
     * Serialised with a default Gson and read back with Concept.class.
     */
    public final void setConcept(Concept concept) {
        String conceptData = new Gson().toJson(concept);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Concept", conceptData);
        editor.apply();
    }


    /**
     * getConceptKey returns "1" until a key is stored here.
     */
    public final void setConceptKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Concept_Key", key);
        editor.apply();
    }


    /**
     * Serialised with a default Gson; getCountry parses it back with SupportedCountryTypeToken.
     */
    public final void setCountry(SupportedCountry country) {
        String countryData = new Gson().toJson(country);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Country", countryData);
        editor.apply();
    }

    /**
     * A null code removes the key. getCouponCode then returns null, which turns off
     * hasActivePromotion's coupon side and the coupon item's share of getCartItemCount.
     */
    public final void setCouponCode(String couponCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CouponCode", couponCode);
        editor.apply();
    }

    /**
     * A null item is stored as the text "null", which getCouponMenuItem reads back as null.
     */
    public final void setCouponMenuItem(MenuItem couponMenuItem) {
        String couponMenuItemData = new Gson().toJson(couponMenuItem);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CouponMenuItem", couponMenuItemData);
        editor.apply();
    }

    public final void setCouponName(String couponName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CouponName", couponName);
        editor.apply();
    }

    /**
     * A null car is stored as the text "null"; getElvetroCar and getCustomerCar then return null.
     */
    public final void setElvetroCar(CustomerCar elvetroCar) {
        String elvetroCarData = new Gson().toJson(elvetroCar);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ElvetroCar", elvetroCarData);
        editor.apply();
    }

    /**
     * Expects JSON text for a CustomerCard list, which getCustomerCards parses; null removes the
     * key.
     */
    public final void setCustomerCards(String customerCards) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CustomerCards", customerCards);
        editor.apply();
    }

    /**
     * Stored as given; clearCart writes "" and clear removes the key.
     */
    public final void setDigitalCoupons(String digitalCoupons) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DigitalCoupons", digitalCoupons);
        editor.apply();
    }

    /**
     * A null category is stored as the text "null", which reads back as null.
     */
    public final void setFavoriteMenuCategory(MenuCategory favoriteMenuCategory) {
        String favoriteMenuCategoryData = new Gson().toJson(favoriteMenuCategory);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FavoriteMenuCategory", favoriteMenuCategoryData);
        editor.apply();
    }

    /**
     * A null item is stored as the text "null", which reads back as null.
     */
    public final void setFavoriteMenuItem(MenuItem favoriteMenuItem) {
        String favoriteMenuItemData = new Gson().toJson(favoriteMenuItem);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("FavoriteMenuItem", favoriteMenuItemData);
        editor.apply();
    }

    // The cart and checkout's names for cached values: translations, the cart's items, the store
    // key, the delivery address, the application, the country and whether a promotion applies.
    public final String getTranslations(String key) {
        // Forwards to translate(key), so a missing entry returns the key.
        return translate(key);
    }

    public final String getTranslations(String key, String defaultString) {
        return translate(key, defaultString);
    }

    public final ArrayList<MenuItem> getCart() {
        return getCartMenuItems();
    }

    /**
     * Static alias of currentStoreKey with the same rule: null when no store is cached.
     */
    public static String getCurrentStoreKey() {
        return currentStoreKey();
    }

    public final Address getSelectedAddress() {
        return getOrderAddress();
    }

    public final String getSelectedAddressName() {
        return getOrderDeliveryAddress();
    }

    public final Application getAppConfig() {
        return getApplication();
    }

    public final SupportedCountry getSupportedCountry() {
        return getCountry();
    }

    /**
     * Forwards to hasActivePromotion: a coupon code or a campaign makes it true.
     */
    public final boolean hasPromotion() {
        return hasActivePromotion();
    }

    /** The Mukafaa redemption held for the cart's order (cleared with clearMukafaaTransaction). */
    public final void setMukafaaTransactionId(String transactionId) {
        prefs.edit().putString("MukafaaTransactionId", transactionId).apply();
    }

    /**
     * Resets the amount to 0 and the id to "" instead of removing them, so getMukafaaTransactionId
     * returns "" whether or not a transaction was ever set.
     */
    public final void clearMukafaaTransaction() {
        setMukafaaTransactionAmount(0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("MukafaaTransactionId", "");
        editor.apply();
    }

    /**
     * Only ever stores true; nothing in this class sets the flag back to false.
     */
    public final void setLanguageSelected() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("Language", true);
        editor.apply();
    }

    /**
     * Empties the cart and its notes, sets upsell back to true and the order type to NONE, then
     * clears every order, delivery, coupon and campaign key. String setters given null remove
     * their keys, while object setters store the text "null"; both read back as null.
     * setOrderStore, setCampaign and both campaign promotion setters use commit, so those steps
     * block on disk writes.
     */
    public final void clearCart() {
        setCartMenuItems(new ArrayList<>());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CartNotes", "");
        editor.apply();
        setUpsell2(true);
        setOrderType(OrderType.NONE);
        setOrderLatitude(null);
        setOrderLongitude(null);
        // Runs while the campaign is still cached, but with a null store setOrderStore does
        // nothing beyond storing "null".
        setOrderStore(null);
        setOrderAddress(null);
        setElvetroCar(null);
        setOrderDeliveryAddress(null);
        setOrderDeliveryLatitude(null);
        setOrderDeliveryLongitude(null);
        setOrderDeliveryTelephone(null);
        setOrderDeliveryLabel(null);
        setOrderDeliveryInstructions(null);
        setCouponCode(null);
        setCouponName(null);
        setCouponMenuItem(null);
        setCampaign(null);
        // Digital coupons get an empty string, not null, so this key stays present.
        setDigitalCoupons("");
        setCampaignPromotion(null);
        setCampaignPromotionMenuItem(null);
        setCustomerCards(null);
    }

    /**
     * Asks findMatchingCartItem, ignoring no position, whether the item merges into an entry. On a
     * match, that method has already raised the entry's quantity in the returned list; otherwise
     * the item is appended. The list is then written back, so adding the same burger ×2 to a cart
     * holding it ×1 leaves one entry ×3.
     */
    public final void addCartItem(MenuItem menuItem) {
        String cartMenuItemsData;
        ArrayList<MenuItem> cartMenuItems;
        boolean matchedWithExisting = false;
        // -1 is never a list index, so every existing entry is compared.
        Pair<Boolean, ArrayList<MenuItem>> itemArrayListPair = findMatchingCartItem(-1, menuItem);
        matchedWithExisting = itemArrayListPair.first;
        cartMenuItems = itemArrayListPair.second;
        if (matchedWithExisting == false) {
            cartMenuItems.add(menuItem);
        }

        // A single cart entry takes over the notes of the added item
        if (menuItem.getAttributes().getNotes().isEmpty() == false && cartMenuItems.size() == 1) {
            // Applies only when the resulting cart has exactly one entry. With more entries, the
            // added item's notes survive only if it was appended as its own entry.
            cartMenuItems.get(0).getAttributes().setNotes(menuItem.getAttributes().getNotes());
        }
        // Writes the whole list with apply, replacing the stored cart.
        cartMenuItemsData = new Gson().toJson(cartMenuItems);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CartMenuItems", cartMenuItemsData);
        editor.apply();
    }

    /** Other names the menu's code uses for the cart members here. */
    public final void addToCart(MenuItem menuItem) {
        addCartItem(menuItem);
    }

    /**
     * Forwards to getCartItemCount, coupon and campaign items included.
     */
    public final int getCartCount() {
        return getCartItemCount();
    }

    /**
     * Compares menuItem with every entry except the one at position, so an edited cart line is not
     * matched against itself. The returned list is not saved here; the caller must write it.
     */
    public final Pair<Boolean, ArrayList<MenuItem>> prepareCartUpdate(int position, MenuItem menuItem) {
        return findMatchingCartItem(position, menuItem);
    }

    /** The id of a cart kept on the server (null when there is none). */
    public final String getCartId() {
        // Returns null, not "", when no id is stored.
        return prefs.getString("CartId", null);
    }

    public final void clearCartId() {
        // Removes the key instead of blanking it, so getCartId returns null again.
        prefs.edit().remove("CartId").apply();
    }


    /**
     * Loads the cart and looks for the first entry, other than the one at menuItemToIgnore, with
     * the same id and the same choices. The stages run in order: plain modifiers, drinks, fries,
     * modifier groups, removed ingredients and, for combos, the entry of the selected size; each
     * later stage runs only if the earlier ones matched. On a match, it adds menuItem's quantity
     * to that entry and stops. It returns the flag with the loaded list, which it does not save.
     */
    public final Pair<Boolean, ArrayList<MenuItem>> findMatchingCartItem(int menuItemToIgnore, MenuItem menuItem) {
        String cartMenuItemsData = null;
        ArrayList<MenuItem> cartMenuItems = new ArrayList<>();
        boolean matchedWithExisting = false;
        cartMenuItemsData = prefs.getString("CartMenuItems", null);
        if (cartMenuItemsData != null) {
            // Parsed freshly here, so the quantity change below affects only the returned list
            // until a caller writes it.
            cartMenuItems = AppHelper.createGson().fromJson(cartMenuItemsData, new CartItemsListTypeToken().getType());
        }
        for (MenuItem menuItemTemp : cartMenuItems) {
            // The entry's position comes from indexOf, that is from equality with list elements,
            // not from a loop counter.
            if (menuItemToIgnore != cartMenuItems.indexOf(menuItemTemp)) {
                // Entries whose id differs are skipped with no further checks and leave the flag
                // unchanged.
                if (menuItem.getId().equals(menuItemTemp.getId())) {
                    // the selected size's position picks the combo entry below, as in the item's
                    // price; 0 when no size is selected
                    int i = 0;
                    // For sizes [small, medium selected, large], i becomes 1; with no selected
                    // size it stays 0.
                    for (int s = 0; s < menuItem.getSizes().getModifierItems().size(); s++) {
                        if (menuItem.getSizes().getModifierItems().get(s).getAttributes().isSelected()) {
                            i = s;
                            break;
                        }
                    }

                    //Check if no item has any modifier
                    if (menuItem.countModifierItems() == 0 && menuItemTemp.countModifierItems() == 0) {
                        matchedWithExisting = true;
                    } else {
                        // Any one shared selected modifier counts as a match.
                        for (ModifierItem modifierItem : menuItem.getModifierItems()) {
                            if (modifierItem.getAttributes().isSelected()) {
                                for (ModifierItem oldModifierItem : menuItemTemp.getModifierItems()) {
                                    if (oldModifierItem.getAttributes().isSelected()) {
                                        if (oldModifierItem.getId().equals(modifierItem.getId())) {
                                            matchedWithExisting = true;
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // Drinks match when both lists are empty. Otherwise the flag is reset and
                    // needs at least one selected drink id that is selected on both sides.
                    if (matchedWithExisting) {
                        if (menuItem.getDrinks().getModifierItems().size() == 0 && menuItemTemp.getDrinks().getModifierItems().size() == 0) {
                            matchedWithExisting = true;
                        } else {
                            matchedWithExisting = false;
                            for (ModifierItem modifierItem : menuItem.getDrinks().getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    for (ModifierItem oldModifierItem : menuItemTemp.getDrinks().getModifierItems()) {
                                        if (oldModifierItem.getAttributes().isSelected()) {
                                            if (oldModifierItem.getId().equals(modifierItem.getId())) {
                                                matchedWithExisting = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Same rule as drinks: both empty matches, otherwise at least one selected
                    // fries id must be shared.
                    if (matchedWithExisting) {
                        if (menuItem.getFries().getModifierItems().size() == 0 && menuItemTemp.getFries().getModifierItems().size() == 0) {
                            matchedWithExisting = true;
                        } else {
                            matchedWithExisting = false;
                            for (ModifierItem modifierItem : menuItem.getFries().getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    for (ModifierItem oldModifierItem : menuItemTemp.getFries().getModifierItems()) {
                                        if (oldModifierItem.getAttributes().isSelected()) {
                                            if (oldModifierItem.getId().equals(modifierItem.getId())) {
                                                matchedWithExisting = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Collects the selected items of non-hidden groups on each side into maps
                    // keyed by id. A match needs the same id set and, for each id, the same
                    // quantity; for example new {cheese ×2} against old {cheese ×1} fails on
                    // quantity.
                    if (matchedWithExisting) {
                        if (menuItem.getModifierGroups().size() == 0 && menuItemTemp.getModifierGroups().size() == 0) {
                            matchedWithExisting = true;
                        } else {
                            HashMap<String, ModifierItem> newModifiers = new HashMap<>();
                            HashMap<String, ModifierItem> oldModifiers = new HashMap<>();
                            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                                VisibilityConfig vc = modifierGroup.getAttributes().getVisibilityConfig();
                                if (vc != null && vc.getInitialValue() != null && vc.getInitialValue().equalsIgnoreCase("hidden")) {
                                    // hidden groups are not compared
                                } else {
                                    for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                        if (modifierItem.getAttributes().isSelected())
                                            newModifiers.put(modifierItem.getId(), modifierItem);
                                    }

                                }
                            }

                            for (ModifierGroup modifierGroup : menuItemTemp.getModifierGroups()) {
                                VisibilityConfig vc = modifierGroup.getAttributes().getVisibilityConfig();
                                if (vc != null && vc.getInitialValue() != null && vc.getInitialValue().equalsIgnoreCase("hidden")) {
                                    // hidden groups are not compared
                                } else {
                                    for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                        if (modifierItem.getAttributes().isSelected())
                                            oldModifiers.put(modifierItem.getId(), modifierItem);
                                    }
                                }
                            }
                            // Equal size plus containment in both directions means the two key
                            // sets are equal.
                            matchedWithExisting = newModifiers.size() == oldModifiers.size() &&
                                    newModifiers.keySet().containsAll(oldModifiers.keySet()) &&
                                    oldModifiers.keySet().containsAll(newModifiers.keySet());
                            if (matchedWithExisting) {
                                for (String id : newModifiers.keySet()) {
                                    ModifierItem newModifierItem = newModifiers.get(id);
                                    ModifierItem oldModifierItem = oldModifiers.get(id);
                                    matchedWithExisting = newModifierItem.getAttributes().getQuantity() == oldModifierItem.getAttributes().getQuantity();
                                    if (!matchedWithExisting)
                                        break;
                                }
                            }


                        }
                    }

                    // Compares the sets of deselected ingredient ids. Both lacking onion ({onion}
                    // against {onion}) match; one lacking onion and one lacking pickle do not. Two
                    // items with no ingredients match directly.
                    if (matchedWithExisting) {
                        if (menuItem.getIngredients().size() == 0 && menuItemTemp.getIngredients().size() == 0) {
                            matchedWithExisting = true;
                        } else {
                            HashSet<String> newRemoved = new HashSet<>();
                            HashSet<String> oldRemoved = new HashSet<>();
                            for (Ingredient ingredient : menuItem.getIngredients()) {
                                if (ingredient.getAttributes().isSelected() == false) {
                                    newRemoved.add(ingredient.getId());
                                }
                            }
                            for (Ingredient ingredient : menuItemTemp.getIngredients()) {
                                if (ingredient.getAttributes().isSelected() == false) {
                                    oldRemoved.add(ingredient.getId());
                                }
                            }

                            if (newRemoved.size() == oldRemoved.size() && newRemoved.containsAll(oldRemoved) && oldRemoved.containsAll(newRemoved)) {
                                matchedWithExisting = true;
                            } else {
                                matchedWithExisting = false;
                            }
                        }
                    }

                    // Combo comparison uses entry i; an index or null error is caught and counts
                    // as no match.
                    try {
                        // Combo comparison runs only when both items are combos and every earlier
                        // stage matched.
                        if (menuItem.isCombo && menuItemTemp.isCombo && matchedWithExisting) {
                            // A different number of combo entries never matches.
                            if (menuItem.combo.size() != menuItemTemp.combo.size()) {
                                matchedWithExisting = false;
                            } else if (menuItem.combo.get(i).components.isEmpty()) {
                                matchedWithExisting = true;

                            } else if (menuItemTemp.combo.get(i).components.isEmpty()) {
                                matchedWithExisting = true;
                            } else if (menuItem.combo.get(i).components.size() != menuItemTemp.combo.get(i).components.size()) {
                                matchedWithExisting = false;
                            } else {
                                int numComp = menuItem.combo.get(i).components.size();

                                // set once a modifier group differs; later groups are then no longer compared
                                boolean debug = false;
                                // For each component, both item lists must have the same length.
                                // Then each position n is compared: if both are selected, the ids
                                // must be equal ignoring case and the modifier groups must agree;
                                // if neither is selected, it passes; if only one is selected, it
                                // fails.
                                for (int c = 0; c < numComp; c++) {
                                    if (menuItem.combo.get(i).components.get(c).items.isEmpty() || menuItemTemp.combo.get(i).components.get(c).items.isEmpty()) {
                                        if (menuItemTemp.combo.get(i).components.get(c).items.size() != menuItem.combo.get(i).components.get(c).items.size()) {
                                            matchedWithExisting = false;
                                            break;
                                        }
                                    } else if (menuItem.combo.get(i).components.get(c).items.size() != menuItemTemp.combo.get(i).components.get(c).items.size()) {
                                        matchedWithExisting = false;
                                        break;
                                    }

                                    // The count comes from menuItem's list; the length checks
                                    // above have already made it equal to the other list's.
                                    int numItems = menuItem.combo.get(i).components.get(c).items.size();
                                    for (int n = 0; n < numItems; n++) {
                                        if (menuItem.combo.get(i).components.get(c).items.get(n).selected && menuItemTemp.combo.get(i).components.get(c).items.get(n).selected) {
                                            if (menuItem.combo.get(i).components.get(c).items.get(n).id.equalsIgnoreCase(menuItemTemp.combo.get(i).components.get(c).items.get(n).id)) {

                                                // If either item has no modifier groups, they match
                                                // only when both have none.
                                                if (menuItem.combo.get(i).components.get(c).items.get(n).modifierGroups.isEmpty() || menuItemTemp.combo.get(i).components.get(c).items.get(n).modifierGroups.isEmpty()) {
                                                    if (menuItemTemp.combo.get(i).components.get(c).items.get(n).modifierGroups.size() != menuItem.combo.get(i).components.get(c).items.get(n).modifierGroups.size()) {
                                                        matchedWithExisting = false;
                                                        break;
                                                    }

                                                } else if (menuItem.combo.get(i).components.get(c).items.get(n).modifierGroups.size() != menuItemTemp.combo.get(i).components.get(c).items.get(n).modifierGroups.size()) {
                                                    matchedWithExisting = false;
                                                    break;
                                                } else {
                                                    int numModifierGroups = menuItem.combo.get(i).components.get(c).items.get(n).modifierGroups.size();
                                                    // Each group m is compared by the selected items
                                                    // with non-zero quantity on both sides. The id sets
                                                    // must agree, and then each selected new item's
                                                    // quantity is checked against every selected old
                                                    // item's quantity, so any difference among them
                                                    // fails the match.
                                                    for (int m = 0; m < numModifierGroups; m++) {
                                                        HashSet<String> mod1Item = new HashSet<>();
                                                        HashSet<String> mod2Item = new HashSet<>();

                                                        ArrayList<ModifierItem> mod1 = new ArrayList<>();
                                                        ArrayList<ModifierItem> mod2 = new ArrayList<>();
                                                        // Items are paired by position h up to the old
                                                        // group's size. A shorter new group throws
                                                        // IndexOutOfBoundsException, which the catch below
                                                        // turns into no match.
                                                        for (int h = 0; h < menuItemTemp.combo.get(i).components.get(c).items.get(n).modifierGroups.get(m).getModifierItems().size(); h++) {
                                                            ModifierItem modifierItem11 = menuItem.combo.get(i).components.get(c).items.get(n).modifierGroups.get(m).getModifierItems().get(h);

                                                            ModifierItem modifierItem22 = menuItemTemp.combo.get(i).components.get(c).items.get(n).modifierGroups.get(m).getModifierItems().get(h);

                                                            if (modifierItem11.getAttributes().isSelected() && modifierItem11.getAttributes().getQuantity() != 0) {
                                                                mod1Item.add(modifierItem11.getId());
                                                                mod1.add(modifierItem11);
                                                            }

                                                            if (modifierItem22.getAttributes().isSelected() && modifierItem22.getAttributes().getQuantity() != 0) {
                                                                mod2Item.add(modifierItem22.getId());
                                                                mod2.add(modifierItem22);
                                                            }
                                                        }

                                                        if (!debug) {
                                                            // Equal sizes plus containment in one direction are
                                                            // enough to show the two sets are equal.
                                                            if (mod1Item.size() == mod2Item.size() && mod1Item.containsAll(mod2Item)) {
                                                                matchedWithExisting = true;
                                                            } else {
                                                                matchedWithExisting = false;
                                                                debug = true;
                                                                // Moves to the next group with debug set, so the
                                                                // remaining groups skip comparison and the flag
                                                                // stays false.
                                                                continue;
                                                            }


                                                            for (ModifierItem md1 : mod1) {

                                                                boolean b = true;
                                                                for (ModifierItem md2 : mod2) {
                                                                    if (md1.getAttributes().getQuantity() != md2.getAttributes().getQuantity()) {
                                                                        b = false;
                                                                        break;
                                                                    }
                                                                }

                                                                if (b) {
                                                                    matchedWithExisting = true;
                                                                } else {
                                                                    matchedWithExisting = false;
                                                                    debug = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                matchedWithExisting = false;
                                                break;
                                            }
                                        } else if (menuItem.combo.get(i).components.get(c).items.get(n).selected || !menuItemTemp.combo.get(i).components.get(c).items.get(n).selected) {
                                            if (!menuItem.combo.get(i).components.get(c).items.get(n).selected || menuItemTemp.combo.get(i).components.get(c).items.get(n).selected) {
                                                // neither entry is selected
                                            } else {
                                                matchedWithExisting = false;
                                                break;
                                            }

                                        } else {
                                            matchedWithExisting = false;
                                            break;
                                        }

                                    }
                                    // Stops scanning components as soon as one fails, leaving the
                                    // flag false for this entry.
                                    if (!matchedWithExisting)
                                        break;
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure during the combo comparison, such as a missing entry i or a
                        // null list, turns this entry into a non-match.
                        matchedWithExisting = false;
                    }


                    // On a match the found entry's quantity becomes the old quantity plus the new
                    // one, for example 2 + 1 = 3.
                    if (matchedWithExisting) {
                        int oldQuantity = menuItemTemp.getAttributes().getQuantity();
                        int newQuantity = menuItem.getAttributes().getQuantity() + oldQuantity;

                        cartMenuItems.get(cartMenuItems.indexOf(menuItemTemp)).getAttributes().setQuantity(newQuantity);

                        // For an entry already marked upsell, the added quantity is also added to
                        // its upsell quantity, for example 1 + 2 = 3, and the upsell mark stays
                        // set.
                        if (menuItemTemp.getAttributes().isUpsell()) {
                            if (!menuItemTemp.getAttributes().isUpsell()) {
                                menuItemTemp.getAttributes().setUpsellQuantity(menuItem.getAttributes().getQuantity());
                            } else {
                                int val = menuItemTemp.getAttributes().getUpsellQuantity();
                                val += menuItem.getAttributes().getQuantity();
                                menuItemTemp.getAttributes().setUpsellQuantity(val);
                            }

                            menuItemTemp.getAttributes().setUpsell(true);
                        }
                        // Only the first matching entry is updated; later entries are not
                        // examined.
                        break;
                    }
                }
            }
        }

        // If no entry matched, the flag is false and the loaded list is returned unchanged.
        return new Pair<Boolean, ArrayList<MenuItem>>(matchedWithExisting, cartMenuItems);
    }

    /**
     * Overwrites the whole cart. An empty list is stored as "[]", which getCartMenuItems reads
     * back as an empty list.
     */
    public final void setCartMenuItems(ArrayList<MenuItem> cartMenuItems) {
        String cartMenuItemsData = new Gson().toJson(cartMenuItems);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CartMenuItems", cartMenuItemsData);
        editor.apply();
    }

    // The sign-in screens' names: translations, the typed sign-in name and the preferences.
    public final String getTranslation(String key) {
        // Forwards to translate(key); a missing entry returns the key.
        return translate(key);
    }

    public final String getTranslation(String key, String defaultString) {
        return translate(key, defaultString);
    }

    /**
     * Same as getTranslation(key, defaultString): falls back to defaultString.
     */
    public final String getTranslationOrDefault(String key, String defaultString) {
        return translate(key, defaultString);
    }

    public final String getSigninUsername() {
        // Empty string when no sign-in name was stored.
        return prefs.getString("SigninUsername", "");
    }

    public final SharedPreferences getSharedPreferences() {
        // Returns the same preferences object, so callers' writes share the keys used here.
        return prefs;
    }

    // The account screens: other names of the concept key, the driver's number, and the sign-out.
    public final String getLatestDriverNumber() {
        // Empty string when unset or after clear removes the key.
        return prefs.getString("LatestDriverNumber", "");
    }

    /**
     * Forwards to getConceptKey, so it returns "1" when no key was stored.
     */
    public final String getClientKey() {
        return getConceptKey();
    }

    /** Drops what is cached for the signed-in customer (cards, coupons, campaign, latest order). */
    public final void clear() {
        // One editor removes all ten keys in a single apply. Order, store, cart and translation
        // keys are kept, unlike in clearCart.
        prefs.edit().remove("CustomerCards").remove("CouponCode").remove("CouponName").remove("CouponMenuItem")
                .remove("DigitalCoupons").remove("CampaignPromo").remove("CampaignPromotion")
                .remove("CampaignPromotionMenuItem").remove("LatestOrder").remove("LatestDriverNumber").apply();
    }
}
