package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.p;

import jm.l_2;

import org.jetbrains.annotations.NotNull;

import app.cache.AppCache;

/**
 * Saves the cart notes text to preferences under the key "CartNotes".
 */
public final class CartNotesWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(@NotNull Editable s) {
        l_2.k(s, "s");
        AppCache cache = AppCache.getInstance();
        String notes = s.toString();
        // Runs after every edit, so every keystroke overwrites the stored value with the full
        // current text.
        p.j(cache.prefs, "CartNotes", notes);
    }

    @Override
    public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        l_2.k(s, "s");
    }

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        l_2.k(s, "s");
    }
}
