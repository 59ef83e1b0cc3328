package com.ixravel.newmenu.adapter;

import android.graphics.drawable.Drawable;

import imagerequest.ImageRequestListener;

import imagetarget.ImageTarget;

import imagedata.DataSource;

import imageengine.ImageLoadException;

/**
 * Ends the shimmer for a popular item once its image load finishes, successful or not.
 */
public final class PopularItemImageListener implements ImageRequestListener {
    public final PopularMenuItemAdapter.ViewHolderData holder;
    public PopularItemImageListener(PopularMenuItemAdapter.ViewHolderData viewHolderData) {
        this.holder = viewHolderData;
    }

    @Override
    public final boolean onLoadFailed(ImageLoadException imageLoadException, Object obj, ImageTarget imageTarget, boolean z) {
        // On failure the image is still made visible so the loader does not spin forever.
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(0);
        // Returning false leaves error handling to Glide.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, ImageTarget imageTarget, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.holder.loader.setVisibility(8);
        this.holder.image.setVisibility(0);
        // Returning false leaves putting the drawable into the view to Glide.
        return false;
    }

}
