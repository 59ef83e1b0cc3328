/*
 * Kotlin one-argument lambda that, given a MainActivity, calls its showPoints with the cart item
 * count that AppCache holds at the time of the call. The untyped invoke casts its argument, so
 * anything other than a MainActivity throws ClassCastException.
 */
package com.ixravel.cart.views;

import kotlin.jvm.internal.Intrinsics;
import com.ixravel.main.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import app.cache.AppCache;

public final class MainActivityCallback extends Lambda implements Function1 {
    public MainActivityCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((MainActivity) it);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull MainActivity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.showPoints(AppCache.getInstance().getCartItemCount());
    }
}
