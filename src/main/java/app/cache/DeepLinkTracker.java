/*
 * Turns a deep link url into a pending navigation target held in two static fields of
 * PaymentConstants. pendingToken names the kind of screen, and pendingCode carries the id taken
 * from the url's last split piece. routeUrl picks one handler by substring tests in a fixed order,
 * and each handler writes both fields. The cart case writes only the token and leaves any earlier
 * code as it was.
 */
package app.cache;

import app.constants.PaymentConstants;
import textutils.StringUtils;

import org.jetbrains.annotations.NotNull;

public final class DeepLinkTracker {
    /**
     * Stores the deep link target type and the last path segment of the url as its id.
     *
     * @param url the deep link url
     */
    public static final void routeUrl(@NotNull String url) {
        // Order matters because the tests are plain substring checks: a url containing both a
        // category word and order goes to the category handler, and a url matching nothing writes
        // neither field.
        if (StringUtils.contains(url, "categories") || StringUtils.contains(url, "category")) {
            handleCategory(url);
        } else if (StringUtils.contains(url, "item") || StringUtils.contains(url,"item")) {
            handleItem(url);
        } else if (StringUtils.contains(url, "digital-coupon") || StringUtils.contains(url,"promotions") || StringUtils.contains(url, "promo")) {
            handlePromo(url);
        } else if (StringUtils.contains(url, "shoppingcart") || StringUtils.contains(url,"shopping-cart")) {
            PaymentConstants.pendingToken = "cart";
        } else if ( StringUtils.contains(url, "order")) {
            handleOrder(url);
        }
    }

    public static final void handleCategory(@NotNull String url) {
        // For a short url ending in /categories/42, the last piece after splitting on slashes, and
        // so the stored code, is 42.
        String[] parts = (String[]) StringUtils.split(url, new String[]{"/"}, 0, 6).toArray(new String[0]);
        String id = parts[parts.length - 1];
        PaymentConstants.pendingToken = "categories";
        PaymentConstants.pendingCode = id;
    }

    public static final void handleItem(@NotNull String url) {
        String[] parts = (String[]) StringUtils.split(url, new String[]{"/"}, 0, 6).toArray(new String[0]);
        String id = parts[parts.length - 1];
        PaymentConstants.pendingToken = "items";
        PaymentConstants.pendingCode = id;
    }

    public static final void handleOrder(@NotNull String url) {
        String[] parts = (String[]) StringUtils.split(url, new String[]{"/"}, 0, 6).toArray(new String[0]);
        String id = parts[parts.length - 1];
        PaymentConstants.pendingToken = "order";
        PaymentConstants.pendingCode = id;
    }

    public static final void handlePromo(@NotNull String url) {
        String[] parts = (String[]) StringUtils.split(url, new String[]{"/"}, 0, 6).toArray(new String[0]);
        String id = parts[parts.length - 1];
        PaymentConstants.pendingToken = "promos";
        PaymentConstants.pendingCode = id;
    }
}
