package com.checkout.android_sdk.Utils;

/** The card gateway's card kinds, plain stand-in. */
public final class CardUtils {
    private CardUtils() {
    }

    public enum Cards {
        VISA, MASTERCARD, AMEX, MADA, DINERSCLUB, DISCOVER, JCB, MAESTRO, DEFAULT
    }
}
