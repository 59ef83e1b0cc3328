/*
 * Holds direct references to the cart screen's views so callers need no lookups; every field is
 * final and set once by the constructor. main and paymentSlidingPanel are themselves bindings of
 * nested layouts, so their views are reached through them, while panel, slidingPanel and stubImage
 * are single views.
 */
package app.splitinstall;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import cartbinding.CartMainBinding;
import cartbinding.SchedulePanelBinding;

/** The views of the cart screen (fragment_cart): its content, the schedule panel and its slider. */
public final class CartBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final CartMainBinding main;
    public final CardView panel;
    public final SchedulePanelBinding paymentSlidingPanel;
    public final SlidingUpPanelLayout slidingPanel;
    public final ImageView stubImage;

    public CartBinding(ConstraintLayout rootView, ConstraintLayout container, CartMainBinding main, CardView panel,
                       SchedulePanelBinding paymentSlidingPanel, SlidingUpPanelLayout slidingPanel, ImageView stubImage) {
        this.rootView = rootView;
        this.container = container;
        this.main = main;
        this.panel = panel;
        this.paymentSlidingPanel = paymentSlidingPanel;
        this.slidingPanel = slidingPanel;
        this.stubImage = stubImage;
    }
}
