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
}
