/*
 * Single callback taking the image view and the image's URI string.
 */
package images;

import android.widget.ImageView;

/** A screen that shows an item going into the cart (the main screen). */
public interface ImageLoader {
    void animateAddToCart(ImageView image, String imageUri);
}
