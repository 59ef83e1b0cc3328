/*
 * Holds final references to the views of one layout, so callers reach widgets through fields
 * instead of repeated lookups. The class only stores what its single constructor is handed. It
 * finds no views itself, checks nothing for null and has no other methods. Whoever builds it must
 * already have found each view, and the nested stateHolder binding, and must pass them in the
 * constructor's exact order.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.views.CenteringTabLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

/**
 * The class and all its fields are final, so a binding always points at the views it was built
 * with. A fresh inflation of the layout needs a new HomeBinding, since fields cannot be
 * reassigned.
 */
public final class HomeBinding {
    /**
     * Fields are declared in an order unrelated to the constructor's parameters. The assignments
     * match them by name, so reordering these declarations changes nothing at runtime.
     */
    public final FrameLayout bannerContainer;
    public final RecyclerView bannerList;
    public final StrokeDotsIndicator bannerIndicator;
    public final LinearLayout actionsLayout;
    public final AppCompatTextView cartCountText;
    public final TextView addressText;
    public final TextView deliveryText;
    public final TextView extraText;
    public final TextView timeText;
    public final CardView infoCard;
    public final ShimmerFrameLayout loadingShimmer;
    public final RecyclerView recentList;
    public final RecyclerView suggestionList;
    public final TextView searchHint;
    public final AppCompatTextView seeAllText;
    public final ConstraintLayout bottomBar;
    public final TextView badgeText;
    public final AppCompatTextView menuText;
    public final FrameLayout mapContainer;
    public final ConstraintLayout storeCard;
    public final AppCompatImageView logoImage;
    public final TextView descriptionText;
    public final TextView ratingText;
    public final View divider;
    public final TextView priceText;
    public final TextView titleText;
    public final AppCompatEditText searchInput;
    public final ConstraintLayout headerLayout;
    public final LinearLayout contentLayout;
    public final TextView emptyText;
    public final TextView filterText;
    public final RecyclerView productList;
    public final AppCompatTextView subtitleText;
    public final RecyclerView favoriteList;
    public final FrameLayout overlayContainer;
    public final TextView sortText;
    /**
     * imagePager, tipPager and secondaryPager share the ViewPager2 type, as the RecyclerViews and
     * many TextViews share theirs. Among same-typed views, only the argument position at the
     * constructor call decides which field gets which view.
     */
    public final ViewPager2 imagePager;
    public final AppCompatTextView clearText;
    public final ShimmerFrameLayout placeholderShimmer;
    public final CardView promoCard;
    public final AppCompatTextView checkoutText;
    public final RecyclerView categoryList;
    public final ViewPager2 tipPager;
    public final StrokeDotsIndicator pageIndicator;
    public final FrameLayout footerContainer;
    public final ViewPager2 secondaryPager;
    public final RelativeLayout toolbarLayout;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout filterLayout;
    public final RelativeLayout searchLayout;
    public final ConstraintLayout footerLayout;
    /**
     * This is a nested binding object, not a view. It is stored exactly as handed in, and its own
     * views are reached through its fields.
     */
    public final HomeOption4Binding stateHolder;
    public final RelativeLayout sortLayout;
    public final CenteringTabLayout tabLayout;
    public final NestedScrollView scrollView;

    /**
     * Takes fifty-five arguments by position. Many parameters share a type, so passing two of them
     * in swapped positions still compiles and silently binds each field to the other's view.
     * Callers must follow this order exactly.
     */
    public HomeBinding(
        ConstraintLayout rootLayout,
        RelativeLayout toolbarLayout,
        TextView titleText,
        LinearLayout contentLayout,
        View divider,
        AppCompatTextView subtitleText,
        RelativeLayout searchLayout,
        TextView searchHint,
        AppCompatTextView cartCountText,
        FrameLayout bannerContainer,
        ConstraintLayout storeCard,
        CardView promoCard,
        FrameLayout mapContainer,
        CardView infoCard,
        ConstraintLayout bottomBar,
        AppCompatImageView logoImage,
        TextView priceText,
        TextView ratingText,
        TextView descriptionText,
        RecyclerView categoryList,
        StrokeDotsIndicator pageIndicator,
        RecyclerView productList,
        TextView emptyText,
        RelativeLayout filterLayout,
        TextView filterText,
        RelativeLayout sortLayout,
        TextView sortText,
        HomeOption4Binding stateHolder,
        RecyclerView bannerList,
        RecyclerView favoriteList,
        StrokeDotsIndicator bannerIndicator,
        ConstraintLayout footerLayout,
        ViewPager2 imagePager,
        NestedScrollView scrollView,
        ShimmerFrameLayout loadingShimmer,
        ShimmerFrameLayout placeholderShimmer,
        FrameLayout overlayContainer,
        RecyclerView recentList,
        AppCompatTextView seeAllText,
        RecyclerView suggestionList,
        TextView deliveryText,
        TextView timeText,
        TextView addressText,
        TextView extraText,
        LinearLayout actionsLayout,
        AppCompatTextView checkoutText,
        AppCompatTextView clearText,
        AppCompatEditText searchInput,
        ViewPager2 secondaryPager,
        CenteringTabLayout tabLayout,
        ConstraintLayout headerLayout,
        AppCompatTextView menuText,
        TextView badgeText,
        ViewPager2 tipPager,
        FrameLayout footerContainer
    ) {
        // Each parameter goes to the field of the same name with no null check. A null argument
        // therefore yields a null field that fails only when it is later used.
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.searchLayout = searchLayout;
        this.searchHint = searchHint;
        this.cartCountText = cartCountText;
        this.bannerContainer = bannerContainer;
        this.storeCard = storeCard;
        this.promoCard = promoCard;
        this.mapContainer = mapContainer;
        this.infoCard = infoCard;
        this.bottomBar = bottomBar;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.categoryList = categoryList;
        this.pageIndicator = pageIndicator;
        this.productList = productList;
        this.emptyText = emptyText;
        this.filterLayout = filterLayout;
        this.filterText = filterText;
        this.sortLayout = sortLayout;
        this.sortText = sortText;
        // stateHolder is assigned among the views in parameter order. Nothing here links it to
        // rootLayout or checks that it belongs to the same inflated hierarchy.
        this.stateHolder = stateHolder;
        this.bannerList = bannerList;
        this.favoriteList = favoriteList;
        this.bannerIndicator = bannerIndicator;
        this.footerLayout = footerLayout;
        this.imagePager = imagePager;
        this.scrollView = scrollView;
        this.loadingShimmer = loadingShimmer;
        this.placeholderShimmer = placeholderShimmer;
        this.overlayContainer = overlayContainer;
        this.recentList = recentList;
        this.seeAllText = seeAllText;
        this.suggestionList = suggestionList;
        this.deliveryText = deliveryText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.extraText = extraText;
        this.actionsLayout = actionsLayout;
        this.checkoutText = checkoutText;
        this.clearText = clearText;
        this.searchInput = searchInput;
        this.secondaryPager = secondaryPager;
        this.tabLayout = tabLayout;
        this.headerLayout = headerLayout;
        this.menuText = menuText;
        this.badgeText = badgeText;
        this.tipPager = tipPager;
        // Java requires every final field to be assigned exactly once before the constructor
        // returns. Adding a field without assigning it here fails to compile.
        this.footerContainer = footerContainer;
    }
}
