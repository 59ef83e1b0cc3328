/*
 * TextWatcher that copies each edit of a notes field into the attributes of the MenuItem given to
 * its constructor. After writing the notes, it also stores that same item back into AppCache.
 */
package com.ixravel.cart.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.cache.AppCache;

public final class ItemNotesWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(@NotNull Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        item.getAttributes().setNotes(s.toString());
        // Only a slot that is already filled is overwritten. The coupon item takes precedence, and
        // the campaign promotion item is set only when no coupon item exists. When neither is
        // present, only the item's own notes change.
        if (AppCache.getInstance().getCouponMenuItem() != null) {
            AppCache.getInstance().setCouponMenuItem(item);
        } else if (AppCache.getInstance().getCampaignPromotionMenuItem() != null) {
            AppCache.getInstance().setCampaignPromotionMenuItem(item);
        }

    }

    @Override
    public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public final MenuItem item;

    public ItemNotesWatcher(MenuItem item) {
        this.item = item;
    }
}
