/*
 * Holds the four views of a saved-card row (root, action button, card icon and number text) as
 * final fields fixed at construction.
 */
package app.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class PaymentRowBinding {
    public final MaterialButton actionButton;
    public final TextView cardNumberText;
    public final ShapeableImageView cardIcon;
    public final ConstraintLayout root;

    /**
     * Argument order is root, button, icon, text, which differs from the field order.
     */
    public PaymentRowBinding(
            ConstraintLayout root,
            MaterialButton actionButton,
            ShapeableImageView cardIcon,
            TextView cardNumberText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.cardIcon = cardIcon;
        this.cardNumberText = cardNumberText;
    }
}
