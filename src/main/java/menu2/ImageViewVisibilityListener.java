/*
 * Tied to the ImageView given at construction. Each Glide load that reports to it toggles only
 * that view, and the loaded resource itself is not used.
 */
package menu2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Generic Glide image load listener: hides the target image view when loading fails
 * and shows it once the image is ready.
 */
public final class ImageViewVisibilityListener implements RequestListener {
    public final ImageView imageView;

    public ImageViewVisibilityListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onLoadFailed(GlideException errorToPrint, Object model, Target target, boolean isFirstResource) {
        imageView.setVisibility(View.GONE);
        // Returning false lets Glide continue its normal failure handling, such as showing an
        // error placeholder; true would consume the failure.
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
        imageView.setVisibility(View.VISIBLE);
        // False again, so Glide still sets the drawable on its target after the view is made
        // visible.
        return false;
    }
}
