package cyterex;

import android.graphics.drawable.Drawable;

import p4.r_2;

/**
 * Image load listener that never consumes events; both callbacks return false so default handling
 * runs.
 */
public final class ImageLoadDefaultListener implements e5.g_2 {
   @Override
   public final boolean onLoadFailed(r_2 e, Object model, f5.g_2 target, boolean isFirstResource) {
      return false;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, f5.g_2 target, n4.a_2 dataSource, boolean isFirstResource) {
      // The cast is unused and throws if the resource is not a Drawable.
      Drawable drawable = (Drawable)resource;
      return false;
   }
}
