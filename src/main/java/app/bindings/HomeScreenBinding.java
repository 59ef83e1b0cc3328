/*
 * Wraps the inflated menu-tab layout in one object whose fields reach its views without repeated
 * lookups. inflate builds the view tree, looks up each id once and passes the results by position
 * to the constructor. The constructor stores them under layout-neutral names, then copies the same
 * references into a second set of fields, so two names can reach one view. The object holds no
 * state beyond these references, and views absent from the layout stay null under both names.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixravel.views.CenteringTabLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

/**
 * Holds every view of the home screen, built once and read only through the final fields. It is
 * the menu tab's binding (fragment_new_menu, NewMenuFragment): the fields after the constructor's
 * are the names the menu tab's callers (app.menu.home) give to the same views.
 */
public final class HomeScreenBinding {
    /**
     * Each field through overlayContainer is set from the constructor parameter of the same name;
     * inflate passes null for many of them, so check for null before using those.
     */
    public final AppBarLayout appBar;
    public final View overlay;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final FrameLayout bannerFrame;
    public final ConstraintLayout bottomBar;
    public final CardView searchCard;
    public final FrameLayout cartFrame;
    public final CardView promoCard;
    public final AppCompatImageView avatarImage;
    public final TextView countText;
    public final StrokeDotsIndicator dotsIndicator;
    public final View leftDivider;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RelativeLayout toolbarLayout;
    public final RecyclerView categoryList;
    public final ShimmerFrameLayout bannerShimmer;
    public final ShimmerFrameLayout categoryShimmer;
    public final ShimmerFrameLayout productShimmer;
    public final ShimmerFrameLayout storeShimmer;
    public final ShimmerFrameLayout listShimmer;
    public final AppCompatTextView deliveryText;
    public final ConstraintLayout headerLayout;
    public final LinearLayout itemsLayout;
    public final AppCompatTextView tabLabel;
    public final AppCompatTextView seeAllText;
    public final AppCompatEditText searchInput;
    public final ViewPager2 bannerPager;
    public final View rightDivider;
    public final View bottomDivider;
    public final CenteringTabLayout tabLayout;
    public final ConstraintLayout footerLayout;
    public final AppCompatTextView checkoutText;
    public final ViewPager2 secondaryPager;
    public final FrameLayout overlayContainer;

    /**
     * From here on, only root comes from its own parameter. Every other field below is a second
     * name for a reference above, so searchResults and categoryList are the same RecyclerView, and
     * a change made through either shows on both.
     */
    public final ConstraintLayout root;
    public final View contentLayout;
    public final CollapsingToolbarLayout collapsingLayout;
    public final FrameLayout searchOverlay;
    public final RecyclerView searchResults;
    public final LinearLayout searchEmptyView;
    public final CenteringTabLayout categoryTabs;
    public final ViewPager2 categoryPager;
    public final ViewPager2 viewPager;
    public final CardView searchBox;
    public final ConstraintLayout headerContent;
    public final FrameLayout searchContainer;
    public final AppBarLayout searchView;
    /**
     * cartView refers to the same AppCompatEditText as searchInput, the view with id search_input.
     */
    public final AppCompatEditText cartView;

    /**
     * Parameters are positional and many share a type, such as the runs of ShimmerFrameLayout and
     * AppCompatTextView. An argument in the wrong slot compiles whenever the types match and only
     * shows up as the wrong view on screen.
     */
    public HomeScreenBinding(
            ConstraintLayout root,
            AppBarLayout appBar,
            View overlay,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            FrameLayout bannerFrame,
            ConstraintLayout bottomBar,
            CardView searchCard,
            FrameLayout cartFrame,
            CardView promoCard,
            AppCompatImageView avatarImage,
            TextView countText,
            StrokeDotsIndicator dotsIndicator,
            View leftDivider,
            CollapsingToolbarLayout collapsingToolbar,
            RelativeLayout toolbarLayout,
            RecyclerView categoryList,
            ShimmerFrameLayout bannerShimmer,
            ShimmerFrameLayout categoryShimmer,
            ShimmerFrameLayout productShimmer,
            ShimmerFrameLayout storeShimmer,
            ShimmerFrameLayout listShimmer,
            AppCompatTextView deliveryText,
            ConstraintLayout headerLayout,
            LinearLayout itemsLayout,
            AppCompatTextView tabLabel,
            AppCompatTextView seeAllText,
            AppCompatEditText searchInput,
            ViewPager2 bannerPager,
            View rightDivider,
            View bottomDivider,
            CenteringTabLayout tabLayout,
            ConstraintLayout footerLayout,
            AppCompatTextView checkoutText,
            ViewPager2 secondaryPager,
            FrameLayout overlayContainer
    ) {
        this.appBar = appBar;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bannerFrame = bannerFrame;
        this.bottomBar = bottomBar;
        this.searchCard = searchCard;
        this.cartFrame = cartFrame;
        this.promoCard = promoCard;
        this.avatarImage = avatarImage;
        this.countText = countText;
        this.dotsIndicator = dotsIndicator;
        this.leftDivider = leftDivider;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbarLayout = toolbarLayout;
        this.categoryList = categoryList;
        this.bannerShimmer = bannerShimmer;
        this.categoryShimmer = categoryShimmer;
        this.productShimmer = productShimmer;
        this.storeShimmer = storeShimmer;
        this.listShimmer = listShimmer;
        this.deliveryText = deliveryText;
        this.headerLayout = headerLayout;
        this.itemsLayout = itemsLayout;
        this.tabLabel = tabLabel;
        this.seeAllText = seeAllText;
        this.searchInput = searchInput;
        this.bannerPager = bannerPager;
        this.rightDivider = rightDivider;
        this.bottomDivider = bottomDivider;
        this.tabLayout = tabLayout;
        this.footerLayout = footerLayout;
        this.checkoutText = checkoutText;
        this.secondaryPager = secondaryPager;
        this.overlayContainer = overlayContainer;
        this.root = root;
        // contentLayout is declared as View, so the ConstraintLayout from bottomBar is reachable
        // through it only by View methods unless cast.
        this.contentLayout = bottomBar;
        this.collapsingLayout = collapsingToolbar;
        // searchOverlay and searchContainer (set below) both refer to overlayContainer, the
        // search_overlay frame.
        this.searchOverlay = overlayContainer;
        this.searchResults = categoryList;
        this.searchEmptyView = itemsLayout;
        this.categoryTabs = tabLayout;
        // This chained assignment makes categoryPager and viewPager both refer to secondaryPager,
        // the category_pager pager.
        this.categoryPager = this.viewPager = secondaryPager;
        this.searchBox = searchCard;
        this.headerContent = headerLayout;
        this.searchContainer = overlayContainer;
        // searchView is the app bar itself (appBar, id app_bar).
        this.searchView = appBar;
        this.cartView = searchInput;
    }

    /**
     * Returns a binding over a freshly inflated fragment_new_menu. With a null parent nothing is
     * attached, whatever attachToParent says.
     */
    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout holds only the views the menu tab uses; the others are null.
        View v = inflater.inflate(R.layout.fragment_new_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        // findViewById returns null for an id the layout lacks, and its result is cast to each
        // parameter's type, so an id whose view has another type throws ClassCastException here.
        // Slot trace: content_layout fills bottomBar, search_results fills categoryList,
        // search_empty_view fills itemsLayout, category_pager fills secondaryPager and
        // search_overlay fills overlayContainer.
        return new HomeScreenBinding((ConstraintLayout) v, v.findViewById(R.id.app_bar), null,
                v.findViewById(R.id.title), null, null,
                v.findViewById(R.id.content_layout), v.findViewById(R.id.search_box), v.findViewById(R.id.cart),
                null, v.findViewById(R.id.cart_icon), v.findViewById(R.id.cart_quantity),
                null, null, v.findViewById(R.id.collapsing_layout),
                null, v.findViewById(R.id.search_results), null,
                v.findViewById(R.id.category_shimmer), null, null,
                null, null, v.findViewById(R.id.header_content),
                v.findViewById(R.id.search_empty_view), null, null,
                v.findViewById(R.id.search_input), null, null,
                null, v.findViewById(R.id.category_tabs), null,
                v.findViewById(R.id.checkout_text), v.findViewById(R.id.category_pager), v.findViewById(R.id.search_overlay));
    }
}
