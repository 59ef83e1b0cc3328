/*
 * Static text helpers used across the screens. Most of them are other names for a few cores:
 * toEnglish and localize swap between 0-9 and Arabic-Indic digits, formatPhoneNumber strips a
 * typed number, the phone, email and name checks run regular expressions, and format(double,
 * boolean) and the PriceFormatter calls write amounts. Store hours are picked for today from the
 * store's lists and turned into clock text. Many methods read AppCache's or LanguageManager's
 * instance and call String methods on their input directly, so that input must not be null.
 */
package app.cache;

import android.text.SpannedString;

import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.OpeningHours;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import java.util.List;

/**
 * Text helpers for what the screens show: image addresses, numbers and prices (in the concept's
 * currency format), a store's opening hours.
 */
public final class PriceFormatter2 {
    private PriceFormatter2() {
    }

    /** Whether the device's location is known: the order's coordinates have been set. */
    public static boolean isLocationEnabled() {
        String latitude = AppCache.getInstance().getOrderLatitude();
        // Only the latitude is checked, and an empty string counts as unknown.
        return latitude != null && !latitude.isEmpty();
    }

    /** A full image address: a relative path is served by the content host. */
    public static String buildImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String getImageUrl(String path) {
        // Absolute http and https addresses pass through unchanged. Otherwise one leading slash is
        // dropped so the joined address has a single slash.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return "https://cdn.storefront.example/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    // Phone numbers, emails and names as the sign-in and verification screens check them.
    private static final String ARABIC_DIGITS = "\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669";
    private static final String PERSIAN_DIGITS = "\u06F0\u06F1\u06F2\u06F3\u06F4\u06F5\u06F6\u06F7\u06F8\u06F9";

    /** The text with Arabic-Indic digits written as 0-9. */
    public static String toEnglish(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // A character is in at most one of the two digit strings, so the max is its index
            // there or -1. The Arabic-Indic three has index 3 and becomes '3'.
            int digit = Math.max(ARABIC_DIGITS.indexOf(c), PERSIAN_DIGITS.indexOf(c));
            out.append(digit >= 0 ? (char) ('0' + digit) : c);
        }
        return out.toString();
    }

    /** The text with its digits in the shown language's script (Arabic-Indic for Arabic). */
    public static String localize(String text) {
        // With no language manager set yet, the text is written with 0-9 digits, as for English.
        if (LanguageManager.getInstance() == null || LanguageManager.getInstance().isEnglish()) {
            return toEnglish(text);
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // c - '0' picks the Arabic-Indic digit of the same value, so '7' becomes the entry at
            // index 7.
            out.append(c >= '0' && c <= '9' ? ARABIC_DIGITS.charAt(c - '0') : c);
        }
        return out.toString();
    }

    public static String formatDigits(String text) {
        return localize(text);
    }

    /** A typed number as it is kept: 0-9 digits (and a leading +), no spaces. */
    public static String formatPhoneNumber(String text) {
        // Digits are converted before the filter so that Arabic-Indic input survives it: "+966 50
        // 123-4567" becomes "+966501234567".
        return toEnglish(text).replaceAll("[^0-9+]", "");
    }

    public static String normalizeNumber(String text) {
        return formatPhoneNumber(text);
    }

    public static String cleanPhoneNumber(String text) {
        return formatPhoneNumber(text).replace("+", "");
    }

    /** 8 to 15 digits, with or without a leading +. */
    public static boolean isValidPhoneNumber(String phone) {
        // The first test counts the digits once every + is removed; the second allows a + only in
        // front. The && stops substring(1) from running on input too short to pass, such as "",
        // where it would throw. Example: "+966501234567" has 12 digits and only a leading +, so it
        // is valid.
        return cleanPhoneNumber(phone).matches("[0-9]{8,15}") && !formatPhoneNumber(phone).substring(1).contains("+");
    }

    public static boolean isValidMobile(String mobile) {
        return isValidPhoneNumber(mobile);
    }

    /**
     * A number that starts with the dial code of the concept's allowed country at that index and
     * has 8 to 10 digits after it; with no country chosen (index out of range), any valid number.
     */
    public static boolean isValidPhone(String phone, int countryIndex) {
        if (!isValidPhoneNumber(phone)) {
            return false;
        }
        // The concept must be cached before this call, and its country list is read on every call.
        List<AllowedCountries> countries = AppCache.getInstance().getConcept().getAllowedCountries();
        if (countryIndex < 0 || countryIndex >= countries.size()) {
            return true;
        }
        String dial = cleanPhoneNumber(countries.get(countryIndex).getDialCode());
        String digits = cleanPhoneNumber(phone);
        // With dial code "+966" and phone "+966501234567", the digits after "966" are "501234567".
        // That is nine digits, so it passes; 7 or 11 remaining digits would fail.
        return digits.startsWith(dial) && digits.substring(dial.length()).matches("[0-9]{8,10}");
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidEmail(String email) {
        // Only the shape is checked: a single @, no whitespace, and a dot after the @ with text on
        // both sides of it.
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Letters only (any script), with the apostrophes, hyphens and dots names carry; single spaces between words (a full name). */
    public static boolean isValidName(String name) {
        // \p{L} matches letters of any script; a leading, trailing or doubled space makes the
        // match fail.
        return name.matches("[\\p{L}'.-]+( [\\p{L}'.-]+)*");
    }

    // The same under the names the code screens use.
    public static String format(String text) {
        return localize(text);
    }

    public static String normalize(String text) {
        return toEnglish(text);
    }

    public static String toLatinDigits(String text) {
        return toEnglish(text);
    }

    public static String sanitizeNumber(String text) {
        return toEnglish(text);
    }

    /** A price as the concept writes it: its decimals, currency symbol or code, and their order. */
    public static SpannedString format(double amount) {
        // Delegates to PriceFormatter's shared formatter with the flags true and false;
        // formatPrice(double, boolean) varies only the second flag.
        return PriceFormatter.formatter.formatCurrencySpanned(amount, true, false);
    }

    /** The digits of a number in the app's language: Arabic-Indic digits for Arabic. */
    public static String localizeDigits(String text) {
        return localize(text);
    }

    public static String formatNumber(String text) {
        return localize(text);
    }

    /** Today's opening and closing time of the store for the order type, e.g. "10:00 - 23:00". */
    public static String getOpenHours(Store store) {
        // Every order type other than delivery uses the pickup list.
        List<OpeningHours> hours = AppCache.getInstance().getOrderType() == OrderType.DELIVERY
                ? store.getAttributes().openingHoursDeliver : store.getAttributes().openingHoursPickup;
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so day is 0 on Sunday through 6 on Saturday, an
        // index into a Sunday-first list.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // A missing list, or one too short for today's index, gives "" instead of an exception.
        if (hours == null || hours.size() <= day) {
            return "";
        }
        return localizeDigits(hours.get(day).getOpen() + " - " + hours.get(day).getClosed());
    }

    /** An amount with two decimals; with the currency, placed as the concept's currency format says. */
    public static String format(double amount, boolean withCurrency) {
        // Locale.ENGLISH keeps the dot separator and 0-9 digits whatever the device locale is:
        // 12.5 becomes "12.50".
        String value = String.format(java.util.Locale.ENGLISH, "%.2f", amount);
        com.ixravel.solosdk.api.models.objects.Concept concept = withCurrency ? AppCache.getInstance().getConcept() : null;
        // The concept is read only when withCurrency is true, and a null concept then yields the
        // bare amount.
        if (concept == null) {
            return value;
        }
        // With the amountCurrencyCode format and code "SAR", 12.5 becomes "12.50 SAR". The default
        // branch puts the symbol first for any other format.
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

    // Store hours and distances as the order-type screens show them.
    public static boolean isValidPhone(String phone) {
        return isValidPhoneNumber(phone);
    }

    public static String normalizePhoneNumber(String text) {
        return formatPhoneNumber(text);
    }

    /** "10:00 AM - 11:59 PM" from "10:00" and "23:59"; the text as given when it is not a time. */
    public static String formatHours(String open, String closed) {
        return localize(clock(open) + " - " + clock(closed));
    }

    private static String clock(String time) {
        try {
            // "23:59" prints as "11:59 PM". Locale.ENGLISH fixes the AM/PM marker, and localize
            // afterwards changes only the digits.
            return LocalTime.parse(time).format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH));
        } catch (RuntimeException e) {
            // Text that LocalTime can't parse, such as "closed", is returned unchanged.
            return time;
        }
    }

    /** Today's hours (of the UTC list, Sunday first) in the device's time, or "" when it has none. */
    public static String formatStoreHours(Store store) {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        // getValue runs from 1 for Monday to 7 for Sunday, and mapping Sunday to 0 makes the index
        // Sunday-first. The weekday is taken in UTC, so near midnight it can differ from the
        // device's local day.
        int day = now.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : now.getDayOfWeek().getValue();
        if (store.getAttributes().openingHoursUtc == null || day >= store.getAttributes().openingHoursUtc.size()) {
            return "";
        }
        OpeningHours hours = store.getAttributes().openingHoursUtc.get(day);
        try {
            return formatHours(local(hours.getOpen()), local(hours.getClosed()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String local(String utcTime) {
        // The time is placed on today's UTC date and moved into the device's zone: "20:00" UTC
        // becomes "23:00" at UTC+3. LocalTime.toString leaves out zero seconds, giving the "HH:mm"
        // form that clock then parses.
        return LocalTime.parse(utcTime).atDate(java.time.LocalDate.now(ZoneOffset.UTC)).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.systemDefault()).toLocalTime().toString();
    }

    /** "850 m" under a kilometre, else "2.4 km"; "" for an unknown (negative) distance. */
    public static String formatDistance(double km) {
        if (km < 0) {
            return "";
        }
        // 0.85 km rounds to "850 m", and 2.43 km prints as "2.4 km"; the digits are then
        // localized.
        return localize(km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.ENGLISH, "%.1f km", km));
    }

    // The profile screen's names for the same checks and forms.
    public static String formatPhone(String phone) {
        // This only localizes the digits; the number itself is not cleaned.
        return format(phone);
    }

    public static String normalizePhone(String phone) {
        return formatPhoneNumber(phone);
    }

    public static String formatDecimal(double value) {
        // 3.456 becomes "3.46" before its digits are localized.
        return format(String.format(java.util.Locale.ENGLISH, "%.2f", value));
    }

    // Prices as the cart and payment screens show them.
    public static String formatAmount(double amount) {
        return format(amount, true);
    }

    public static String formatAmount(double amount, boolean withCurrency) {
        return format(amount, withCurrency);
    }

    public static android.text.SpannedString formatPrice(double amount, boolean showDecimalsAlways) {
        return PriceFormatter.formatter.formatCurrencySpanned(amount, true, showDecimalsAlways);
    }

    public static android.text.SpannedString getFormattedPrice(double amount) {
        return PriceFormatter.formatter.formatWithCurrency(amount);
    }

    public static String localizeNumber(String text) {
        return localizeDigits(text);
    }

    public static String formatQuantity(String text) {
        return localizeDigits(text);
    }

    /** A colour as "#RRGGBB". */
    public static String toHexColor(int color) {
        // The mask drops alpha: 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
