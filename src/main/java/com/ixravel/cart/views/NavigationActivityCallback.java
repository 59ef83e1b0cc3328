package com.ixravel.cart.views;

import com.ixravel.main.NavigationActivity;

import im.l_2;

import jm.n_2;

import org.jetbrains.annotations.NotNull;

import wl.x_2;

import app.cache.AppCache;

/**
 * Function of one argument for a NavigationActivity. It passes the cached cart item count to
 * showPoints, not a points balance.
 */
public final class NavigationActivityCallback extends n_2 implements l_2 {
    public NavigationActivityCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((NavigationActivity) it);
        return x_2.a;
    }

    public final void invoke(@NotNull NavigationActivity it) {
        jm.l_2.k(it, "it");
        it.showPoints(AppCache.getInstance().getCartItemCount());
    }
}
