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

    // The account screens: phone numbers, names and emails as the profile checks them, and numbers
    // shown in the chosen language's digits.
    private static final String ARABIC_DIGITS = "\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669";

    /** The text with its digits in the shown language's script (Arabic-Indic for Arabic). */
    public static String format(String text) {
        boolean arabic = LanguageManager.getInstance() != null && !LanguageManager.getInstance().isEnglish();
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int digit = ARABIC_DIGITS.indexOf(c);
            out.append(arabic && c >= '0' && c <= '9' ? ARABIC_DIGITS.charAt(c - '0') : !arabic && digit >= 0 ? (char) ('0' + digit) : c);
        }
        return out.toString();
    }

    public static String formatPhone(String phone) {
        return format(phone);
    }

    /** A typed number as it is kept: 0-9 digits (and a leading +), nothing else. */
    public static String normalizePhone(String phone) {
        StringBuilder out = new StringBuilder();
        for (char c : phone.toCharArray()) {
            int digit = ARABIC_DIGITS.indexOf(c);
            if (digit >= 0 || Character.isDigit(c) || (c == '+' && out.length() == 0)) {
                out.append(digit >= 0 ? (char) ('0' + digit) : Character.isDigit(c) ? (char) ('0' + Character.digit(c, 10)) : c);
            }
        }
        return out.toString();
    }

    /** 8 to 15 digits, with or without a leading +. */
    public static boolean isValidPhone(String phone) {
        return phone.matches("\\+?[0-9]{8,15}");
    }

    public static boolean isValidEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Letters only (any script), with the spaces, apostrophes, hyphens and dots names carry. */
    public static boolean isValidName(String name) {
        return name.matches("[\\p{L}' .-]+");
    }

    public static String formatDecimal(double value) {
        return format(String.format(java.util.Locale.ENGLISH, "%.2f", value));
    }
}
