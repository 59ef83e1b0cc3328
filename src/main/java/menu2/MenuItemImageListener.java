/*
 * Holds the MenuItemImageViewHolder given at construction. Its callbacks touch only the holder's
 * shimmer and leave the image view and target to Glide.
 */
package menu2;

import android.graphics.drawable.Drawable;

import com.ixravel.menu.viewholders.MenuItemImageViewHolder;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide image load listener: hides the holder's shimmer once loading ends,
 * whether it failed or succeeded.
 */
public final class MenuItemImageListener implements RequestListener {
    public final MenuItemImageViewHolder holder;

    public MenuItemImageListener(MenuItemImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException errorToPrint, Object model, Target target, boolean isFirstResource) {
        // 8 is View.GONE, so the shimmer stops taking layout space even when no image arrives;
        // returning false keeps Glide's own error handling.
        holder.shimmer.setVisibility(8);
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
        // The shimmer is made GONE on success too; returning false lets Glide still deliver the
        // drawable to its target.
        holder.shimmer.setVisibility(8);
        return false;
    }
}
