/*
 * Holds the eight views of one promotion row in the cart, handed in already found by whoever
 * builds the binding. The views are kept as public final fields, so a caller fills each of them
 * through the constructor once and then reads them directly to bind a promotion's image, name,
 * modifiers, quantity, total price, notes and delete button.
 */
package cartbinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of the cart's promotion item (fragment_cart's promo_item). */
public final class PromoItemBinding {
    public final AppCompatImageView imagePromotion;
    public final AppCompatTextView modifierItemsPromotion;
    public final AppCompatTextView namePromotion;
    public final AppCompatImageButton promotionDelete;
    public final EditText promotionNotes;
    public final LinearLayout promotionNotesContainer;
    public final AppCompatTextView promotionQuantity;
    public final AppCompatTextView totalPricePromotion;

    /**
     * Finds nothing itself and checks nothing: each argument is stored as given, so the caller
     * must pass the views in this exact order, and a null argument stays null in its field.
     */
    public PromoItemBinding(AppCompatImageView imagePromotion, AppCompatTextView modifierItemsPromotion, AppCompatTextView namePromotion, AppCompatImageButton promotionDelete, EditText promotionNotes, LinearLayout promotionNotesContainer, AppCompatTextView promotionQuantity, AppCompatTextView totalPricePromotion) {
        this.imagePromotion = imagePromotion;
        this.modifierItemsPromotion = modifierItemsPromotion;
        this.namePromotion = namePromotion;
        this.promotionDelete = promotionDelete;
        this.promotionNotes = promotionNotes;
        this.promotionNotesContainer = promotionNotesContainer;
        this.promotionQuantity = promotionQuantity;
        this.totalPricePromotion = totalPricePromotion;
    }
}
