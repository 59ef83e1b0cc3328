package com.ixravel.newmenu.adapter;

import android.graphics.drawable.Drawable;

import imagerequest.ImageRequestListener;

import imagetarget.ImageTarget;

import imagedata.DataSource;

import imageengine.ImageLoadException;

/**
 * Ends the shimmer for a category tab once its image load finishes, successful or not.
 */
public final class NewHomeImageListener implements ImageRequestListener {
    public final NewHomeMenuAdapter.ViewHolderData holder;

    public NewHomeImageListener(NewHomeMenuAdapter.ViewHolderData viewHolderData) {
        this.holder = viewHolderData;
    }

    @Override
    public final boolean onLoadFailed(ImageLoadException imageLoadException, Object obj, ImageTarget imageTarget, boolean z) {
        // On failure the image view is still shown so the row is not left blank with the loader
        // gone.
        this.holder.loader.setVisibility(8);
        this.holder.itemImage.setVisibility(0);
        // Returning false lets Glide apply its own error handling.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, ImageTarget imageTarget, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.holder.loader.setVisibility(8);
        this.holder.itemImage.setVisibility(0);
        // Returning false lets Glide set the drawable into the view.
        return false;
    }

}
