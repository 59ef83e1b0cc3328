/*
 * Wraps the inflated menu item layout so callers reach each view through a field. inflate builds
 * the tree, resolves each id once, wraps the meal_deals_tabs view in an InstallView and passes the
 * results by position to the constructor. The constructor stores them, then points a second set of
 * fields at the same objects. descriptionText and caloriesText are left out of the constructor and
 * filled by inflate afterwards, so they are the only fields that can change after construction.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

import widgets.InstallView;

/**
 * Holds every view of the store screen, built once and read only through the final fields. It is
 * the menu item screen's binding (fragment_menu_item): the fields after the constructor's are the
 * names the item screen's Java callers (MenuTask, AddToCartClickListener, OrderMenuClickListener)
 * give to the same views, and the item's description and calories, which no first-commit field
 * holds.
 */
public final class StoreScreenBinding {
    /**
     * Each field through resultList is set from the constructor parameter of the same name. The
     * fields from root on are second names for those references, except the last two.
     */
    public final MaterialButton checkoutButton;
    public final FlowLayout tagLayout;
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final RecyclerView categoryList;
    public final ShimmerFrameLayout listShimmer;
    public final NestedScrollView scrollView;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView nameText;
    public final ShimmerFrameLayout bottomShimmer;
    public final ImageView logoImage;
    public final EditText searchInput;
    public final FrameLayout searchFrame;
    public final RelativeLayout actionLayout;
    public final AppCompatImageView backIcon;
    public final ConstraintLayout bottomBar;
    public final ImageView heroImage;
    public final ShimmerFrameLayout headerShimmer;
    public final TextView priceText;
    public final RecyclerView menuList;
    public final ConstraintLayout contentLayout;
    public final InstallView installView;
    public final AppCompatImageButton closeButton;
    public final RecyclerView hoursList;
    public final TextView ratingText;
    public final MaterialCardView ratingCard;
    public final TextView reviewCountText;
    public final AppCompatImageButton shareButton;
    public final TextView emptyText;
    public final SegmentedButton tabOne;
    public final SegmentedButton tabTwo;
    public final SegmentedButton tabThree;
    public final MaterialCardView filterCard;
    public final TextView hoursText;
    public final RecyclerView filterList;
    public final SegmentedButtonGroup segmentGroup;
    public final TextView addressText;
    public final TextView filterText;
    public final RecyclerView resultList;

    /**
     * root is stored straight from its parameter. Every other field in this block, except the last
     * two, copies a reference already held above or, for sandwichOptions, the InstallView's root
     * view.
     */
    public final RelativeLayout root;
    public final MaterialButton addToCart;
    public final View sandwichOptions;
    public final InstallView sizeSelector;
    public final TextView removeIngredientsTitle;
    public final AppCompatImageButton quantityView;
    public final TextView priceView;
    public final TextView priceLabel;
    public final RecyclerView modifierRecycler;
    public final ImageView itemImage;
    public final RecyclerView ingredientsRecycler;
    public final TextView soldOutView;
    public final EditText notesText;
    public final EditText commentInput;
    public final ConstraintLayout ingredientsContainer;
    public final FrameLayout infoButton;
    public final FrameLayout comboIcon;
    public final ConstraintLayout detailsView;
    public final TextView quantityText;
    public final AppCompatImageView favoriteIcon;
    /**
     * These are not final and not set by the constructor. They stay null until inflate or a caller
     * assigns them, so a binding made with new leaves them null.
     */
    public TextView descriptionText;
    public TextView caloriesText;

    /**
     * There are forty positional parameters, many sharing a type. RecyclerView covers
     * categoryList, menuList, hoursList, filterList and resultList, and SegmentedButton covers the
     * three tabs. An argument in the wrong slot therefore compiles whenever the types match.
     */
    public StoreScreenBinding(
            RelativeLayout root,
            MaterialButton checkoutButton,
            FlowLayout tagLayout,
            AppBarLayout appBar,
            TextView titleText,
            RecyclerView categoryList,
            ShimmerFrameLayout listShimmer,
            NestedScrollView scrollView,
            CoordinatorLayout coordinatorLayout,
            TextView nameText,
            ShimmerFrameLayout bottomShimmer,
            ImageView logoImage,
            EditText searchInput,
            FrameLayout searchFrame,
            RelativeLayout actionLayout,
            AppCompatImageView backIcon,
            ConstraintLayout bottomBar,
            ImageView heroImage,
            ShimmerFrameLayout headerShimmer,
            TextView priceText,
            RecyclerView menuList,
            ConstraintLayout contentLayout,
            InstallView installView,
            AppCompatImageButton closeButton,
            RecyclerView hoursList,
            TextView ratingText,
            MaterialCardView ratingCard,
            TextView reviewCountText,
            AppCompatImageButton shareButton,
            TextView emptyText,
            SegmentedButton tabOne,
            SegmentedButton tabTwo,
            SegmentedButton tabThree,
            MaterialCardView filterCard,
            TextView hoursText,
            RecyclerView filterList,
            SegmentedButtonGroup segmentGroup,
            TextView addressText,
            TextView filterText,
            RecyclerView resultList
    ) {
        this.checkoutButton = checkoutButton;
        this.tagLayout = tagLayout;
        this.appBar = appBar;
        this.titleText = titleText;
        this.categoryList = categoryList;
        this.listShimmer = listShimmer;
        this.scrollView = scrollView;
        this.coordinatorLayout = coordinatorLayout;
        this.nameText = nameText;
        this.bottomShimmer = bottomShimmer;
        this.logoImage = logoImage;
        this.searchInput = searchInput;
        this.searchFrame = searchFrame;
        this.actionLayout = actionLayout;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.heroImage = heroImage;
        this.headerShimmer = headerShimmer;
        this.priceText = priceText;
        this.menuList = menuList;
        this.contentLayout = contentLayout;
        this.installView = installView;
        this.closeButton = closeButton;
        this.hoursList = hoursList;
        this.ratingText = ratingText;
        this.ratingCard = ratingCard;
        this.reviewCountText = reviewCountText;
        this.shareButton = shareButton;
        this.emptyText = emptyText;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.filterCard = filterCard;
        this.hoursText = hoursText;
        this.filterList = filterList;
        this.segmentGroup = segmentGroup;
        this.addressText = addressText;
        this.filterText = filterText;
        this.resultList = resultList;
        this.root = root;
        this.addToCart = checkoutButton;
        // Reads installView.root, so installView must be non-null or construction throws
        // NullPointerException. sandwichOptions is that wrapped root view and sizeSelector is the
        // wrapper itself.
        this.sandwichOptions = installView.root;
        this.sizeSelector = installView;
        this.removeIngredientsTitle = priceText;
        // quantityView is the same button as closeButton, which inflate fills from the view with
        // id minus.
        this.quantityView = closeButton;
        // priceView is reviewCountText, the old_price view; priceLabel below is titleText, the
        // price_label view.
        this.priceView = reviewCountText;
        this.priceLabel = titleText;
        this.modifierRecycler = hoursList;
        this.itemImage = heroImage;
        this.ingredientsRecycler = menuList;
        this.soldOutView = addressText;
        // notesText and commentInput both refer to the et_item_notes edit text, so listeners added
        // through either land on one view.
        this.notesText = searchInput;
        this.commentInput = searchInput;
        this.ingredientsContainer = bottomBar;
        // infoButton and comboIcon both refer to searchFrame, the favorite frame. favoriteIcon at
        // the end is backIcon, the favorite_icon image.
        this.infoButton = searchFrame;
        this.comboIcon = searchFrame;
        this.detailsView = contentLayout;
        // quantityText is emptyText, filled from the quantity id.
        this.quantityText = emptyText;
        this.favoriteIcon = backIcon;
    }

    /**
     * Returns a binding over a freshly inflated fragment_menu_item. With a null parent nothing is
     * attached, regardless of attachToParent. Inflating with attachToRoot false keeps the returned
     * view as the layout's own root, as the RelativeLayout cast needs.
     */
    public static StoreScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_menu_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        // Argument trace by position: add_to_cart fills checkoutButton, allergens fills tagLayout,
        // price_label fills titleText, combos_list fills categoryList, content_main fills
        // scrollView, et_item_notes fills searchInput and favorite fills searchFrame. Then minus
        // fills closeButton, old_price fills reviewCountText, plus fills shareButton, quantity
        // fills emptyText, sold_out fills addressText and total fills filterText. An id missing
        // from the layout yields null, and one whose view has a different type than its slot
        // throws ClassCastException.
        StoreScreenBinding binding = new StoreScreenBinding((RelativeLayout) v, v.findViewById(R.id.add_to_cart),
                v.findViewById(R.id.allergens), v.findViewById(R.id.appbar), v.findViewById(R.id.price_label),
                v.findViewById(R.id.combos_list), v.findViewById(R.id.combos_shimmer), v.findViewById(R.id.content_main),
                v.findViewById(R.id.coordinator), v.findViewById(R.id.name), v.findViewById(R.id.details_shimmer),
                v.findViewById(R.id.calories_icon), v.findViewById(R.id.et_item_notes), v.findViewById(R.id.favorite),
                v.findViewById(R.id.header), v.findViewById(R.id.favorite_icon), v.findViewById(R.id.ingredients_container),
                v.findViewById(R.id.image), v.findViewById(R.id.image_shimmer), v.findViewById(R.id.ingredients_label),
                v.findViewById(R.id.ingredients_recycler_view), v.findViewById(R.id.item_details),
                InstallView.bind(v.findViewById(R.id.meal_deals_tabs)), v.findViewById(R.id.minus),
                v.findViewById(R.id.modifier_groups_recycler_view), v.findViewById(R.id.notes_label),
                v.findViewById(R.id.notes_container), v.findViewById(R.id.old_price), v.findViewById(R.id.plus),
                v.findViewById(R.id.quantity), v.findViewById(R.id.size_first), v.findViewById(R.id.size_second),
                v.findViewById(R.id.size_third), v.findViewById(R.id.sizes_card), v.findViewById(R.id.sizes_label),
                v.findViewById(R.id.sizes_recycler_view), v.findViewById(R.id.sizes_segmented), v.findViewById(R.id.sold_out),
                v.findViewById(R.id.total), v.findViewById(R.id.your_way_list));
        // These are set after construction because the constructor has no slots for them. Both
        // stay null if the layout has no description or calories id.
        binding.descriptionText = v.findViewById(R.id.description);
        binding.caloriesText = v.findViewById(R.id.calories);
        return binding;
    }
}
