/*
 * Glide request listener for a category tile in NewHomeMenuAdapter: whether the image loads or
 * fails, it hides the shimmer placeholder and shows the image view.
 */
package com.ixravel.newmenu.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class NewHomeImageListener implements RequestListener {
    public final NewHomeMenuAdapter.ViewHolderData holder;

    public NewHomeImageListener(NewHomeMenuAdapter.ViewHolderData viewHolderData) {
        this.holder = viewHolderData;
    }

    @Override
    public final boolean onLoadFailed(GlideException imageLoadException, Object obj, Target imageTarget, boolean z) {
        // 8 is View.GONE and 0 is View.VISIBLE; the failure path shows the image view too, so a
        // tile never stays on the shimmer.
        this.holder.loader.setVisibility(8);
        this.holder.itemImage.setVisibility(0);
        // Returning false leaves Glide to do its normal handling of the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target imageTarget, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.holder.loader.setVisibility(8);
        this.holder.itemImage.setVisibility(0);
        return false;
    }

}
