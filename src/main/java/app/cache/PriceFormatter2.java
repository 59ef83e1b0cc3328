package app.cache;

import android.text.SpannedString;

import com.ixravel.solosdk.api.models.objects.OpeningHours;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.Calendar;
import java.util.List;

/**
 * Text helpers for what the screens show: image addresses, numbers and prices (in the concept's
 * currency format), a store's opening hours.
 */
public final class PriceFormatter2 {
    private PriceFormatter2() {
    }

    /** A full image address: a relative path is served by the content host. */
    public static String buildImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String getImageUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return "https://cdn.storefront.example/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A price as the concept writes it: its decimals, currency symbol or code, and their order. */
    public static SpannedString format(double amount) {
        return PriceFormatter.formatter.formatCurrencySpanned(amount, true, false);
    }

    /** The digits of a number in the app's language: Arabic-Indic digits for Arabic. */
    public static String localizeDigits(String text) {
        if (!LanguageManager.getInstance().isRtl()) {
            return text;
        }
        StringBuilder digits = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            digits.append(c >= '0' && c <= '9' ? (char) ('\u0660' + c - '0') : c);
        }
        return digits.toString();
    }

    /** Today's opening and closing time of the store for the order type, e.g. "10:00 - 23:00". */
    public static String getOpenHours(Store store) {
        List<OpeningHours> hours = AppCache.getInstance().getOrderType() == OrderType.DELIVERY
                ? store.getAttributes().openingHoursDeliver : store.getAttributes().openingHoursPickup;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (hours == null || hours.size() <= day) {
            return "";
        }
        return localizeDigits(hours.get(day).getOpen() + " - " + hours.get(day).getClosed());
    }
}
