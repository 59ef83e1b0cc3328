package com.checkout.android_sdk.Response;

/** The card gateway's refusal to tokenise a card, plain stand-in. */
public final class CardTokenisationFail {
    private final String errorType;

    public CardTokenisationFail(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
