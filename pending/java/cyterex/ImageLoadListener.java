package cyterex;

import android.graphics.drawable.Drawable;

import p4.r_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Image load listener that only observes; returning false from both callbacks lets the loader
 * apply its default handling.
 */
public final class ImageLoadListener implements e5.g_2 {
   @Override
   public final boolean onLoadFailed(@Nullable r_2 e, @NotNull Object model, @NotNull f5.g_2 target, boolean isFirstResource) {
      return false;
   }

   @Override
   public final boolean onResourceReady(Object resource, Object model, f5.g_2 target, n4.a_2 dataSource, boolean isFirstResource) {
      // The cast result is unused; it fails if the resource is not a Drawable.
      Drawable drawable = (Drawable)resource;
      return false;
   }
}
