package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for a Facebook login's result. */
public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
