/*
 * Reformats a typed amount for display. formatInput removes commas first through stripSeparators,
 * so feeding it its own output returns the same string.
 */
package common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** An amount as the customer types it: digits grouped in thousands with ',', and a '.' decimal part as typed. */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    /** "1234567.5" (or "1,23,4567.5") reads "1,234,567.5"; other characters are dropped. */
    public static String formatInput(String input) {
        // Every character other than a digit or '.' is dropped, so "12a3" reads as "123". The
        // input must not be null, because replace is called on it.
        String plain = stripSeparators(input).replaceAll("[^0-9.]", "");
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        // Only the first '.' separates the parts, and later dots are removed, so "1.2.3" gives
        // whole "1" and fraction ".23".
        String fraction = dot < 0 ? "" : "." + plain.substring(dot + 1).replace(".", "");
        // When there are no digits before the point, an empty input stays "", ".5" becomes "0.5"
        // and a lone "." becomes "0.".
        if (whole.isEmpty()) {
            return dot < 0 ? "" : "0" + fraction;
        }
        // Locale.ENGLISH fixes ',' as the grouping sign whatever the device locale. BigInteger
        // accepts digit strings longer than a long can hold. Leading zeros vanish, so "007" gives
        // "7".
        DecimalFormat grouping = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return grouping.format(new java.math.BigInteger(whole)) + fraction;
    }

    /** The amount without its thousands separators. */
    public static String stripSeparators(String input) {
        return input.replace(",", "");
    }
}
