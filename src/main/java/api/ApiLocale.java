/*
 * Holds one language tag in a static field, read by ApiConfig for every request.
 */
package api;

import java.util.Locale;

/**
 * The language the backend answers in, sent as Accept-Language ("en-us", "ar-sa").
 */
public final class ApiLocale {
    public static final ApiLocale INSTANCE = new ApiLocale();

    private static volatile String language = "en-us";

    public static void setLanguage(String tag) {
        // Lowercased with the root locale, so "en-US" is stored as "en-us"; a null tag throws.
        language = tag.toLowerCase(Locale.ROOT);
    }

    public void setLocale(String tag) {
        setLanguage(tag);
    }

    public String language() {
        return language;
    }
}
