package com.ixravel.cart.views;

import android.os.Bundle;

import androidx.fragment.app.x_2;

import im.p;

import jm.n_2;

import org.jetbrains.annotations.NotNull;

/**
 * Callback of two arguments, a result key and a bundle. The key and contents of the bundle are
 * ignored, and on any result it shows the fragment's car info.
 */
public final class FragmentResultListener extends n_2 implements p {
    public final CartFragment fragment;

    public FragmentResultListener(CartFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object key, Object bundle) {
        this.invoke((String) key, (Bundle) bundle);
        return wl.x_2.a;
    }

    public final void invoke(@NotNull String key, @NotNull Bundle bundle) {
        jm.l_2.k(key, "key");
        jm.l_2.k(bundle, "bundle");
        // Runs before showCarInfo is called.
        x_2.a(fragment);
        fragment.showCarInfo();
    }
}
