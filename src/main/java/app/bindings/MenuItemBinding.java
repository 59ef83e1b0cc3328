/*
 * Holds one menu item row's views, passed in already found, and renames several of them to the
 * names the row's holder uses.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.haozhang.lib.SlantedTextView;

/**
 * The views of a menu item row (item_menu_item_new), in the order MenuItemAdapter finds them;
 * the row's holder names the card the favourite sits in favoriteContainer and its tap area
 * favoriteButton.
 */
public final class MenuItemBinding {
    public final CardView root;
    public final AppCompatButton addToBag;
    public final ConstraintLayout itemContainer;
    public final ImageView listPriceDivider;
    public final FrameLayout favoriteContainer;
    public final RelativeLayout favoriteButton;
    public final AppCompatImageView favoriteIcon, itemImage;
    public final AppCompatTextView description, name, price, listPrice;
    public final SlantedTextView soldOutBadge;

    /**
     * Parameter names differ from field names: the favoriteCard argument becomes
     * favoriteContainer, while the favoriteContainer argument becomes favoriteButton, so reading a
     * caller by name alone misleads.
     */
    public MenuItemBinding(CardView root, AppCompatButton addToBag, ConstraintLayout container, ImageView discountIndicator,
                           FrameLayout favoriteCard, RelativeLayout favoriteContainer, AppCompatImageView favoriteIcon,
                           AppCompatImageView itemImage, AppCompatTextView itemDescription, AppCompatTextView itemName,
                           AppCompatTextView itemPrice, AppCompatTextView oldPrice, SlantedTextView soldOutLabel) {
        // Nothing is checked for null; every argument is stored as given.
        this.root = root;
        this.addToBag = addToBag;
        this.itemContainer = container;
        // The same renaming applies here and to listPrice, which receives oldPrice, and
        // soldOutBadge, which receives soldOutLabel.
        this.listPriceDivider = discountIndicator;
        this.favoriteContainer = favoriteCard;
        this.favoriteButton = favoriteContainer;
        this.favoriteIcon = favoriteIcon;
        this.itemImage = itemImage;
        this.description = itemDescription;
        this.name = itemName;
        this.price = itemPrice;
        this.listPrice = oldPrice;
        this.soldOutBadge = soldOutLabel;
    }
}
