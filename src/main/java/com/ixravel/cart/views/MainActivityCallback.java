package com.ixravel.cart.views;

import com.ixravel.main.MainActivity;

import im.l_2;

import jm.n_2;

import org.jetbrains.annotations.NotNull;

import wl.x_2;

import app.cache.AppCache;

/**
 * Function of one argument for a MainActivity. It refreshes the cart badge from the item count
 * currently cached.
 */
public final class MainActivityCallback extends n_2 implements l_2 {
    public MainActivityCallback() {
        // The value 1 passed to super is the arity of this function object.
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((MainActivity) it);
        return x_2.a;
    }

    public final void invoke(@NotNull MainActivity it) {
        jm.l_2.k(it, "it");
        it.updateCartCount(AppCache.getInstance().getCartItemCount());
    }
}
