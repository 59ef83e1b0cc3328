/*
 * Glide listener that observes a request without consuming its outcome: returning false lets Glide
 * handle a failure (whose exception may be null) and put a ready resource into the target itself.
 * The ready resource is cast to Drawable, so the request must load Drawables.
 */
package cyterex;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLoadListener implements RequestListener {
   @Override
   public final boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target target, boolean isFirstResource) {
      return false;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      return false;
   }
}
