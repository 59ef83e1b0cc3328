package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Replacement of the places SDK's entry: its client searches the place list that the stub backend
 * serves (host places.storefront.example, sent elsewhere by the app.host.map setting).
 */
public final class Places {
    private static boolean initialized;

    private Places() {
    }

    /**
     * The key is ignored here, unlike the SDK.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
