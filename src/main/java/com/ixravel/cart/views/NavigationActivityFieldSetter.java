package com.ixravel.cart.views;

import com.ixravel.main.NavigationActivity;

import im.l_2;

import jm.n_2;
import jm.z_2;

import org.jetbrains.annotations.NotNull;

import wl.x_2;

/**
 * Copies the NavigationActivity's currentNavigation into a shared reference holder. The value is
 * read back through q by the caller after invocation.
 */
public final class NavigationActivityFieldSetter extends n_2 implements l_2 {
    public final z_2 orderRef;

    public NavigationActivityFieldSetter(z_2 orderRef) {
        super(1);
        this.orderRef = orderRef;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((NavigationActivity) it);
        return x_2.a;
    }

    public final void invoke(@NotNull NavigationActivity it) {
        jm.l_2.k(it, "it");
        this.orderRef.q = it.currentNavigation;
    }
}
