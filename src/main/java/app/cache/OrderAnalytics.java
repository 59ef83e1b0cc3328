/*
 * Builds Firebase Analytics ecommerce events for menu items: select_item, add_to_wishlist,
 * add_to_cart and add_payment_info. Each method packs item details into a Bundle under items, adds
 * list, currency or value fields, and logs through FirebaseAnalytics for the given context. Names
 * come from the current LanguageManager language and the currency from the cached concept, so both
 * must be set before any call. One shared FirebaseEvents instance is exposed as a static field.
 */
package app.cache;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderAnalytics {
    public static final class FirebaseEvents {
        public final void logSelectItem(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCat, double price) {
            // A null context makes the call a no-op; the menu item must be non-null because its id
            // and name are read unconditionally.
            if (context != null) {
                Bundle params = new Bundle();
                Bundle itemBundle = new Bundle();
                itemBundle.putString("item_id", menuItem.getId());
                itemBundle.putString("item_name", menuItem.getName(LanguageManager.getInstance().getLanguage()));
                // With no category, item_category, item_list_id and item_list_name are put as null
                // values instead of being left out.
                itemBundle.putString("item_category", menuCat != null ? menuCat.getName(LanguageManager.getInstance().getLanguage()) : null);
                itemBundle.putDouble("price", price);
                params.putString("item_list_id", menuCat != null ? menuCat.getId() : null);
                params.putString("item_list_name", menuCat != null ? menuCat.getName(LanguageManager.getInstance().getLanguage()) : null);
                params.putParcelableArray("items", new Bundle[]{itemBundle});
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("select_item", params);
            }

        }

        public final void logAddToWishlist(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCat, double price, int quantity) {
            if (context != null) {
                Bundle itemBundle = new Bundle();
                Bundle valueBundle = new Bundle();
                itemBundle.putString("item_id", menuItem.getId());
                itemBundle.putString("item_name", menuItem.getName(LanguageManager.getInstance().getLanguage()));
                itemBundle.putString("item_category", menuCat != null ? menuCat.getName(LanguageManager.getInstance().getLanguage()) : null);
                itemBundle.putDouble("price", price);
                // Quantity rides on the event, not the item, and value is the unit price alone, so
                // 3 items at 4.5 report value 4.5, unlike add_to_cart.
                valueBundle.putLong("quantity", (long) quantity);
                valueBundle.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
                valueBundle.putString("value", String.valueOf(price));
                valueBundle.putParcelableArray("items", new Bundle[]{itemBundle});
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("add_to_wishlist", valueBundle);
            }

        }

        /** The add_to_cart event: the item with its category, price and quantity, in the concept's currency. */
        public final void logAddToCart(@Nullable Context context, @NotNull MenuItem menuItem, @Nullable MenuCategory menuCat, double price, int quantity) {
            if (context != null) {
                Bundle itemBundle = new Bundle();
                Bundle valueBundle = new Bundle();
                itemBundle.putString("item_id", menuItem.getId());
                itemBundle.putString("item_name", menuItem.getName(LanguageManager.getInstance().getLanguage()));
                itemBundle.putString("item_category", menuCat != null ? menuCat.getName(LanguageManager.getInstance().getLanguage()) : null);
                itemBundle.putDouble("price", price);
                valueBundle.putLong("quantity", (long) quantity);
                valueBundle.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
                // Value is price times quantity as text, so 3 items at 4.5 give 13.5.
                valueBundle.putString("value", String.valueOf(price * quantity));
                valueBundle.putParcelableArray("items", new Bundle[]{itemBundle});
                FirebaseAnalytics.getInstance(context).logEvent("add_to_cart", valueBundle);
            }
        }

        public final void logAddPaymentInfo(@Nullable Context context, @NotNull List<? extends MenuItem> menuItems, double valueToSum) {
            // Price and quantity come from each item's attributes here, not from arguments; an
            // empty list still logs the event with an empty items list.
            ArrayList<Bundle> items = new ArrayList<>();

            for (MenuItem it : menuItems) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", it.getId());
                bundle.putString("item_name", it.getName(LanguageManager.getInstance().getLanguage()));
                bundle.putDouble("price", it.getAttributes().getPrice());
                bundle.putLong("quantity", (long) it.getAttributes().getQuantity());
                items.add(bundle);
            }

            Bundle params = new Bundle();
            params.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
            // Value is a double here rather than text, and payment_type is read from the cached
            // order payment, which must already be set.
            params.putDouble("value", valueToSum);
            params.putString("payment_type", AppCache.getInstance().getOrderPayment().getValue());
            params.putParcelableArrayList("items", items);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            analytics.logEvent("add_payment_info", params);
        }
    }

    @NotNull
    public static final OrderAnalytics.FirebaseEvents instance = new OrderAnalytics.FirebaseEvents();
}
