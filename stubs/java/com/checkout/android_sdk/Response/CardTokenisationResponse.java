package com.checkout.android_sdk.Response;

/** The card gateway's token for a card typed into its form (checkout.com Frames), plain stand-in. */
public final class CardTokenisationResponse {
    private final String token;

    public CardTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
