package company.tap.gosellapi;

import android.content.Context;

/** The card gateway's SDK entry (Tap goSell), plain stand-in: it keeps its key and locale. */
public final class GoSellSDK {
    public static String key;
    public static String locale;

    private GoSellSDK() {
    }

    public static void init(Context context, String secretKey, String packageName) {
        key = secretKey;
    }

    public static void setLocale(String language) {
        locale = language;
    }
}
