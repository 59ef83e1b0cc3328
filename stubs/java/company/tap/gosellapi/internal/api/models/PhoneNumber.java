package company.tap.gosellapi.internal.api.models;

/** goSell's phone number (country code and number), plain stand-in. */
public final class PhoneNumber {
    public final String countryCode, number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }
}
