/*
 * Ties a Glide load to an ingredient row's image view, read from the holder at callback time, so
 * the row's image hides when nothing loads.
 */
package menu2;

import android.graphics.drawable.Drawable;

import com.ixravel.menu.viewholders.IngredientViewHolder;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide image load listener: hides the image view when loading fails and shows it once the image is ready.
 */
public final class IngredientImageListener implements RequestListener {
    public final IngredientViewHolder holder;

    public IngredientImageListener(IngredientViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException errorToPrint, Object model, Target target, boolean isFirstResource) {
        // 8 is View.GONE, so the image takes no layout space; returning false leaves Glide's
        // failure handling in place.
        holder.image.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onResourceReady(
            Object obj,
            Object obj2,
            Target target,
            DataSource c,
            boolean z) {
        Drawable drawable = (Drawable) obj;
        // 0 is View.VISIBLE; returning false lets Glide set the drawable on the target.
        holder.image.setVisibility(0);
        return false;
    }
}
