/*
 * TextWatcher that, after every edit, takes the whole current text of the field and passes it to
 * p.j, together with the AppCache's prefs and the key "CartNotes". The before-change and on-change
 * callbacks only check that s is not null.
 */
package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.p;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.cache.AppCache;

public final class CartNotesWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        AppCache cache = AppCache.getInstance();
        String notes = s.toString();
        p.j(cache.prefs, "CartNotes", notes);
    }

    @Override
    public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
