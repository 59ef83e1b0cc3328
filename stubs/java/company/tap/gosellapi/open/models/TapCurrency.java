package company.tap.gosellapi.open.models;

/** goSell's transaction currency, plain stand-in. */
public final class TapCurrency {
    public final String isoCode;

    public TapCurrency(String isoCode) {
        this.isoCode = isoCode;
    }
}
