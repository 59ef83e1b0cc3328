/*
 * Keeps the chosen language code in private shared preferences under the key "language" and
 * derives the locale and layout direction from it. Only "ar" counts as right to left; every other
 * code counts as left to right and as English. getInstance returns the static instance, which this
 * class never assigns, so getLocale and applyLanguage need it set first.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the app shows ("en" or "ar"), kept across launches; Arabic lays screens out right
 * to left.
 */
public final class LanguageManager {
    public static LanguageManager instance;

    public final SharedPreferences preferences;

    public LanguageManager(Context context) {
        preferences = context.getSharedPreferences("LanguageManager", Context.MODE_PRIVATE);
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    /** The stored language, else the device's when it is Arabic, else English. */
    public String getLanguage() {
        String device = "ar".equals(Locale.getDefault().getLanguage()) ? "ar" : "en";
        // The device fallback is used only while nothing is stored; once setLanguage has run, the
        // stored code always wins.
        return preferences.getString("language", device);
    }

    public String getLanguageCode() {
        return getLanguage();
    }

    public void setLanguage(String language) {
        // Lowercasing with the root locale turns "AR" into "ar", the value isRtl compares against.
        // A null language throws here.
        preferences.edit().putString("language", language.toLowerCase(Locale.ROOT)).apply();
    }

    public boolean isEnglish() {
        return !isRtl();
    }

    public boolean isLtr() {
        return !isRtl();
    }

    public boolean isRtl() {
        return "ar".equals(getLanguage());
    }

    public static Locale getLocale() {
        return new Locale(getInstance().getLanguage());
    }

    /** Puts the language's locale, and with it the layout direction, on the context's resources. */
    public void applyLanguage(Context context) {
        Locale locale = getLocale();
        // After this call, Locale.getDefault() reports the app's language, so getLanguage's device
        // fallback follows it from then on.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited so that the resources' current configuration object isn't changed in
        // place before updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // The sign-in screens' names: the language in use, and whether it is the concept's second one.
    public String getCurrentLanguage() {
        return getLanguage();
    }

    public boolean isAlternateLanguage() {
        return isRtl();
    }
}
