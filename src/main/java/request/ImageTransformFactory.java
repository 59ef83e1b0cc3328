/*
 * All four factories return a new instance, so a caller that adds options changes only its own
 * copy. ALL keeps both the downloaded data and the decoded, transformed image.
 */
package request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for the app's remote images: kept in the disk cache once downloaded.
 */
public final class ImageTransformFactory extends RequestOptions {
    public static ImageTransformFactory defaultTransform() {
        return create();
    }

    public static ImageTransformFactory itemTransform() {
        return create();
    }

    public static ImageTransformFactory getRequestOptions() {
        return create();
    }

    public static ImageTransformFactory create() {
        ImageTransformFactory options = new ImageTransformFactory();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }
}
