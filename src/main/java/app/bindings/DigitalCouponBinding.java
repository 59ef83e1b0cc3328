/*
 * Holds the views of one coupon screen, already found by the caller, and stores each under the
 * coupon code's name.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The views of one digital coupon's screen (fragment_digital_coupon). The coupon code names them
 * entryProvider (the avail button), pathProvider (the card), contextProvider (the description),
 * splitProvider (the description's card), executorProvider (the image) and sessionProvider (the
 * name).
 */
public final class DigitalCouponBinding {
    public final ConstraintLayout root;
    public final MaterialButton entryProvider;
    public final MaterialCardView pathProvider, splitProvider;
    public final TextView contextProvider, sessionProvider;
    public final ImageView executorProvider;

    /**
     * Parameters follow the layout's view names and are stored in the same order under their new
     * names; nothing is looked up or checked for null, so a caller that passes two views of one
     * type in the wrong order silently swaps them.
     */
    public DigitalCouponBinding(ConstraintLayout root, MaterialButton avail, MaterialCardView card, TextView description,
                                MaterialCardView descriptionCard, ImageView image, TextView name) {
        this.root = root;
        this.entryProvider = avail;
        this.pathProvider = card;
        this.contextProvider = description;
        this.splitProvider = descriptionCard;
        this.executorProvider = image;
        this.sessionProvider = name;
    }
}
