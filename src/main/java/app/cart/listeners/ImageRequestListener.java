/*
 * Sets a cart row's image visibility from the outcome of a Glide load: hidden on failure, shown
 * once the resource is ready. INVISIBLE rather than GONE keeps the row the same size either way.
 */
package app.cart.listeners;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixravel.cart.views.CartMenuItemViewHolder;

/** A cart row's picture: shown once loaded, hidden when it can't be. */
public final class ImageRequestListener implements RequestListener {
    public final CartMenuItemViewHolder holder;

    public ImageRequestListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.image.setVisibility(View.INVISIBLE);
        // Returning false leaves Glide's own handling in place, so the target still gets the
        // resource or the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
