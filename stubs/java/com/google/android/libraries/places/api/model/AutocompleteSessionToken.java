package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Replacement of the places SDK: groups the searches of one typing session. */
public final class AutocompleteSessionToken {
    final String id = UUID.randomUUID().toString();

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
