/*
 * A static pass-through to PriceFormatter2.isValidPhone; the class cannot be instantiated and adds
 * no checks of its own.
 */
package cache;

import app.cache.PriceFormatter2;

/** Checks a mobile number against the concept's allowed country at an index (its dial code and length). */
public final class PhoneNumberValidator {
    private PhoneNumberValidator() {
    }

    public static boolean isValidMobileNumber(String mobile, int countryIndex) {
        return PriceFormatter2.isValidPhone(mobile, countryIndex);
    }
}
