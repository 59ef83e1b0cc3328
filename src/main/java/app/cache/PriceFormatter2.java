package app.cache;

/**
 * Text helpers for what the screens show: image addresses and numbers.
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

    /** An amount with two decimals; with the currency, placed as the concept's currency format says. */
    public static String format(double amount, boolean withCurrency) {
        String value = String.format(java.util.Locale.ENGLISH, "%.2f", amount);
        com.ixravel.solosdk.api.models.objects.Concept concept = withCurrency ? AppCache.getInstance().getConcept() : null;
        if (concept == null) {
            return value;
        }
        switch (concept.getCurrencyFormat()) {
            case amountCurrencySymbol:
                return value + " " + concept.getCurrencySymbol();
            case currencyCodeAmount:
                return concept.getCurrencyCode() + " " + value;
            case amountCurrencyCode:
                return value + " " + concept.getCurrencyCode();
            default:
                return concept.getCurrencySymbol() + " " + value;
        }
    }

    /** The amount alone, for texts that name the currency themselves. */
    public static android.text.SpannedString formatPrice(double amount) {
        return new android.text.SpannedString(format(amount, false));
    }
}
