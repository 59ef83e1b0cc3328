package com.ixravel.cart.views;

import e5.g_2;

import jm.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p4.r_2;

/**
 * Image load listener that only checks its arguments for null.
 */
public final class ImageLoadListener implements g_2 {
    @Override
    public boolean onLoadFailed(@Nullable r_2 e, @NotNull Object model, @NotNull f5.g_2 target, boolean isFirstResource) {
        l_2.k(model, "model");
        l_2.k(target, "target");
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, @NotNull Object model, @NotNull f5.g_2 target, @NotNull n4.a_2 dataSource, boolean isFirstResource) {
        l_2.k(model, "model");
        l_2.k(target, "target");
        l_2.k(dataSource, "dataSource");
        return false;
    }
}
