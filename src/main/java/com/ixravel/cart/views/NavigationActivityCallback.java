/*
 * Kotlin one-argument lambda that, given a NavigationActivity, calls its showPoints with the cart
 * item count that AppCache holds at the time of the call. The untyped invoke casts its argument,
 * so anything other than a NavigationActivity throws ClassCastException.
 */
package com.ixravel.cart.views;

import kotlin.jvm.internal.Intrinsics;
import com.ixravel.main.NavigationActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import app.cache.AppCache;

public final class NavigationActivityCallback extends Lambda implements Function1 {
    public NavigationActivityCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((NavigationActivity) it);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull NavigationActivity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.showPoints(AppCache.getInstance().getCartItemCount());
    }
}
