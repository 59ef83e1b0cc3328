/*
 * Glide request listener that returns false from both callbacks, so Glide still delivers the
 * failure or the loaded image to the target as usual. The loaded resource is cast to Drawable,
 * which assumes the request produced a Drawable.
 */
package cyterex;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadDefaultListener implements RequestListener {
   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      return false;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      return false;
   }
}
