package com.ixravel.cart.views;

import com.ixravel.main.MainActivity;

import im.l_2;

import jm.n_2;
import jm.z_2;

import org.jetbrains.annotations.NotNull;

import wl.x_2;

/**
 * Copies the MainActivity's activeNavigation into a shared reference holder, so the caller can
 * read it after this runs.
 */
public final class MainActivityFieldSetter extends n_2 implements l_2 {
    public final z_2 orderRef;

    public MainActivityFieldSetter(z_2 orderRef) {
        super(1);
        this.orderRef = orderRef;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((MainActivity) it);
        return x_2.a;
    }

    public final void invoke(@NotNull MainActivity it) {
        jm.l_2.k(it, "it");
        this.orderRef.q = it.activeNavigation;
    }
}
