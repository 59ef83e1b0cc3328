/*
 * Glide callback for option images in ComboItemListAdapter; it makes the image view visible
 * whether the load succeeds or fails.
 */
package com.ixravel.menu.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.foodbasics.hamburgini.R;

public final class ModifierImageListener implements RequestListener<Drawable> {
    public final ComboItemListAdapter.ViewHolderData viewHolder;

    public ModifierImageListener(ComboItemListAdapter.ViewHolderData viewHolderData) {
        this.viewHolder = viewHolderData;
    }

    /**
     * On failure the placeholder is set directly, and returning false still lets Glide apply its
     * own error handling to the target.
     */
    @Override
    public final boolean onLoadFailed(GlideException imageLoadException, Object obj, Target<Drawable> imageTarget, boolean z) {
        this.viewHolder.imageModifierItem.setVisibility(View.VISIBLE);
        this.viewHolder.imageModifierItem.setImageResource(R.drawable.imagepicker_image_placeholder);
        return false;
    }

    /**
     * Returning false lets Glide place the loaded drawable into the target as usual.
     */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.viewHolder.imageModifierItem.setVisibility(View.VISIBLE);
        return false;
    }
}
