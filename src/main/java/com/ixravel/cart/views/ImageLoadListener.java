/*
 * Glide RequestListener whose two callbacks only check their non-null parameters and return false.
 * Returning false from onLoadFailed and onResourceReady tells Glide the event was not handled.
 * Glide then carries on with its normal behaviour: it shows any error placeholder, or sets the
 * loaded resource on the target.
 */
package com.ixravel.cart.views;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements RequestListener {
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, @NotNull Object model, @NotNull Target target, @NotNull DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        return false;
    }
}
