/*
 * Glide request listener for a popular item card: on success or failure it hides the holder's
 * shimmer loader (8 is View.GONE) and shows the image view (0 is View.VISIBLE).
 */
package com.ixravel.newmenu.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class PopularItemImageListener implements RequestListener {
    public final PopularMenuItemAdapter.ViewHolderData holder;
    public PopularItemImageListener(PopularMenuItemAdapter.ViewHolderData viewHolderData) {
        this.holder = viewHolderData;
    }

    @Override
    public final boolean onLoadFailed(GlideException imageLoadException, Object obj, Target imageTarget, boolean z) {
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(0);
        // Returning false leaves Glide to do its normal handling of the target after the views are
        // switched.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target imageTarget, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(0);
        return false;
    }

}
