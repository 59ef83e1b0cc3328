/*
 * Builds and runs the ordering home screen: a top slide carousel, a mid banner carousel,
 * horizontal rows of coupons, best sellers, favorites and recent orders, category tabs backed by a
 * pager, a menu-item search panel, an order-type header and a cart total bar. onCreate creates the
 * menu and slider presenters, onCreateView resolves every view by ID into a HomeBinding,
 * onViewCreated chooses between fetching content and replaying what the presenters already hold,
 * and onResume with update refreshes the header, cart and per-user rows. The presenters call back
 * through the interface overrides, which forward to the show methods; those toggle section
 * visibility and install fresh adapters. Shared state lives in the session cache singleton (brand
 * attributes, order type, store, cart) and in this page's flags firstLoad, isReturning and
 * selectedTab and its two carousel handlers.
 */
package com.ixravel.newmenu.views

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.shimmer.ShimmerFrameLayout
import com.foodbasics.hamburgini.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.views.CenteringTabLayout
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator
import base.BaseFragment
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import app.menu.MenuPresenter
import app.menu.MenuPresenter2
import app.menu.MenuView
import config.AnalyticsManager
import app.constants.PaymentConstants
import listener.MenuItemsListener
import slider.SliderPresenter
import slider.SliderView
import app.menu.adapter.CategoryPagerAdapter
import app.menu.adapter.CouponAdapter
import app.menu.adapter.FavoriteAdapter
import app.menu.adapter.MenuItemAdapter2
import app.menu.adapter.OnboardingPagerAdapter
import app.menu.adapter.PopularAdapter
import app.menu.adapter.RecentAdapter
import app.menu.listeners.MenuItemViewHolder
import app.bindings.HomeBinding
import app.bindings.HomeOption4Binding
import y9.ViewHelper
import analytics.AnalyticsTask
import androidx.core.content.ContextCompat
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.menu.adapter.MenuItemAdapter
import app.menu.home.MenuHomeActionClickListener
import app.menu.home.MenuHomeNavigationClickListener
import app.cache.AuthState
import app.cache.LanguageManager
import app.cache.OrderAnalytics
import app.cache.PriceFormatter2
import app.cache.AppCache as SessionManager
import app.cache.TransitionAnimations

/**
 * Every method that touches binding needs onCreateView to have run first, because binding is
 * lateinit and reading it earlier throws UninitializedPropertyAccessException; the presenters
 * likewise exist only after onCreate.
 */
class NewMenuHomePageFragment : BaseFragment(), MenuPresenter, SliderView, MenuItemsListener,
    NewHomeMenuAdapter.OnCategoryClickListener {
    /**
     * Card views of the category tabs, kept in tab order so that categoryCards[i] belongs to tab
     * i; updateTabCards rebuilds the whole list whenever selectedTab is -1 and replaces single
     * entries otherwise.
     */
    val categoryCards = ArrayList<CardView>()
    /**
     * Index of the tab whose custom view was last built as selected; -1 means no tab views are
     * built yet, which makes the next updateTabCards clear categoryCards and rebuild every tab
     * from scratch.
     */
    var selectedTab: Int = -1

    @JvmField
    var mainActivity: MainActivity? = null

    /**
     * Runs the top carousel's auto-advance loop on the main looper; showSliders clears the old
     * handler's callbacks before replacing it, and onDestroyView clears it as well.
     */
    var slideHandler: Handler? = null
    /**
     * Same role for the mid banner carousel, managed by showMidSliders and also cleared in
     * onDestroyView.
     */
    var midSlideHandler: Handler? = null
    /**
     * The row adapters are null until their show method first sees a non-empty list, and each such
     * call replaces them with a new instance; update only notifies those that exist.
     */
    var favoritesAdapter: FavoriteAdapter? = null
    var bestSellersAdapter: PopularAdapter? = null
    var latestOffersAdapter: CouponAdapter? = null
    var recentOrdersAdapter: RecentAdapter? = null
    /**
     * Half the screen width in pixels, computed in setupViews and used as the height of both
     * carousels; for example a 1080 px wide screen gives 540. It stays 0 until setupViews runs.
     */
    var bannerWidth: Int = 0
    /**
     * True when the page is shown again with content the presenters already hold; onViewCreated
     * then replays cached lists instead of fetching, and both onViewCreated and onResume reset it
     * to false when they take their returning branch.
     */
    var isReturning: Boolean = false
    /**
     * Store key that onResume compares with SessionManager.currentStoreKey() while returning; a
     * different non-null current key posts the TaggedRunnable to the UI thread.
     */
    var lastStoreId: String? = null
    /**
     * Assigned at the end of onCreateView; every view access in this class goes through it.
     */
    lateinit var binding: HomeBinding


    // Presenter Variables
    lateinit var menuPresenter: MenuView
    /**
     * Created in onCreate together with menuPresenter; its sliders and midSliders lists are what
     * onViewCreated replays instead of refetching.
     */
    lateinit var sliderPresenter: SliderPresenter
    /**
     * Supplies the category pages to viewPager and builds the tab views; it is created in
     * setupViews, and updateTabCards and onMenuItemChanged dereference it with !!, so they depend
     * on setupViews having run.
     */
    var pagerAdapter: CategoryPagerAdapter? = null
    /**
     * Adapter of the search results list; setupViews installs an empty one and showSearchResults
     * replaces it for each non-empty result.
     */
    var searchAdapter: MenuItemAdapter2? = null
    var categoryAdaapter: NewHomeMenuAdapter? = null
    /**
     * True until the first full load. onViewCreated uses it to choose between fetching and
     * replaying, and onResume sets it to false after the first favorites and recent-orders fetch
     * for a logged-in user.
     */
    var firstLoad = true
    /**
     * Set to true when the search panel is closed because the text field was emptied and to false
     * when a page change closed it; the click on cardClose follows right after either assignment.
     */
    var clearSearchPending = false

    /**
     * Alpha applied to every category card after each tab update; at 1.0 all cards stay fully
     * opaque whichever tab is selected.
     */
    val inactiveCardAlpha = 1.0f

    /**
     * Both presenters take this fragment as their view, so their results come back through the
     * interface overrides below; they are built here, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as MainActivity?
        menuPresenter = MenuPresenter2(this)
        sliderPresenter = SliderPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        val rootView = inflater.inflate(R.layout.fragment_menu_new_home_page, container, false)

        // Builds the exception thrown for every absent view, naming the missing ID by its full
        // resource name so the message points at the layout entry.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Every lookup below follows the same rule: a missing view throws NullPointerException
        // through missingView, and a view of another class makes the nullable cast throw
        // ClassCastException, so layout and code must agree on both ID and type.
        val account = util.NoArgDefault.findChildViewById<View>(rootView, R.id.account) as RelativeLayout?
            ?: throw missingView(rootView, R.id.account)
        val accountLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.account_label) as TextView?
            ?: throw missingView(rootView, R.id.account_label)
        val appBarLayout = util.NoArgDefault.findChildViewById<View>(rootView, R.id.appBarLayout) as LinearLayout?
            ?: throw missingView(rootView, R.id.appBarLayout)
        val blocker = util.NoArgDefault.findChildViewById<View>(rootView, R.id.blocker)
            ?: throw missingView(rootView, R.id.blocker)
        // Lookups whose result is not kept only assert that the view exists in the layout; they
        // add nothing to the binding.
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.bottomNavContainer) as LinearLayout?
            ?: throw missingView(rootView, R.id.bottomNavContainer)
        val branchName = util.NoArgDefault.findChildViewById<View>(rootView, R.id.branch_name) as AppCompatTextView?
            ?: throw missingView(rootView, R.id.branch_name)
        val browseMenu = util.NoArgDefault.findChildViewById<View>(rootView, R.id.browseMenu) as RelativeLayout?
            ?: throw missingView(rootView, R.id.browseMenu)
        val browseMenuLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.browse_menu_label) as TextView?
            ?: throw missingView(rootView, R.id.browse_menu_label)
        val btnViewBag = util.NoArgDefault.findChildViewById<View>(rootView, R.id.btnViewBag) as AppCompatTextView?
            ?: throw missingView(rootView, R.id.btnViewBag)
        val cardClose = util.NoArgDefault.findChildViewById<View>(rootView, R.id.card_close) as FrameLayout?
            ?: throw missingView(rootView, R.id.card_close)
        val cardOrderType = util.NoArgDefault.findChildViewById<View>(rootView, R.id.card_order_type) as ConstraintLayout?
            ?: throw missingView(rootView, R.id.card_order_type)
        val cardPickupContiner = util.NoArgDefault.findChildViewById<View>(rootView, R.id.card_pickup_container) as CardView?
            ?: throw missingView(rootView, R.id.card_pickup_container)
        val cardSearch = util.NoArgDefault.findChildViewById<View>(rootView, R.id.card_search) as FrameLayout?
            ?: throw missingView(rootView, R.id.card_search)
        val cardSearchContiner = util.NoArgDefault.findChildViewById<View>(rootView, R.id.card_search_container) as CardView?
            ?: throw missingView(rootView, R.id.card_search_container)
        val cart = util.NoArgDefault.findChildViewById<View>(rootView, R.id.cart) as ConstraintLayout?
            ?: throw missingView(rootView, R.id.cart)
        val cartIcon = util.NoArgDefault.findChildViewById<View>(rootView, R.id.cart_icon) as AppCompatImageView?
            ?: throw missingView(rootView, R.id.cart_icon)
        val cartQuantity = util.NoArgDefault.findChildViewById<View>(rootView, R.id.cart_quantity) as TextView?
            ?: throw missingView(rootView, R.id.cart_quantity)
        val categoriesLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.categories_label) as TextView?
            ?: throw missingView(rootView, R.id.categories_label)
        // This ID is taken from the company.tap.gosellapi R class, not from the app's own R.
        util.NoArgDefault.findChildViewById<View>(rootView, company.tap.gosellapi.R.id.coordinator) as LinearLayout?
            ?: throw missingView(rootView, company.tap.gosellapi.R.id.coordinator)
        val couponLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.couponLabel) as TextView?
            ?: throw missingView(rootView, R.id.couponLabel)
        val couponList = util.NoArgDefault.findChildViewById<View>(rootView, R.id.coupons_item_list) as RecyclerView?
            ?: throw missingView(rootView, R.id.coupons_item_list)
        val dotsIndicator = util.NoArgDefault.findChildViewById<View>(rootView, R.id.dots_indicator) as StrokeDotsIndicator?
            ?: throw missingView(rootView, R.id.dots_indicator)
        val favoritesList = util.NoArgDefault.findChildViewById<View>(rootView, R.id.favorites_item_list) as RecyclerView?
            ?: throw missingView(rootView, R.id.favorites_item_list)
        val favoritesLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.favoritesLabel) as TextView?
            ?: throw missingView(rootView, R.id.favoritesLabel)
        val feedback = util.NoArgDefault.findChildViewById<View>(rootView, R.id.feedback) as RelativeLayout?
            ?: throw missingView(rootView, R.id.feedback)
        val feedbackLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.feedback_label) as TextView?
            ?: throw missingView(rootView, R.id.feedback_label)
        val history = util.NoArgDefault.findChildViewById<View>(rootView, R.id.history) as RelativeLayout?
            ?: throw missingView(rootView, R.id.history)
        val historyLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.history_label) as TextView?
            ?: throw missingView(rootView, R.id.history_label)
        // Container of the alternative home design; the next group of lookups searches inside it
        // rather than under the page root, and missingView names it as the parent.
        val homeOption4View = util.NoArgDefault.findChildViewById<View>(rootView, R.id.home_option4)
            ?: throw missingView(rootView, R.id.home_option4)

        // Views of the "option-4" home design, looked up inside their own container
        val aReview = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.a_review) as TextView?
            ?: throw missingView(homeOption4View, R.id.a_review)
        val branches = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.branches) as TextView?
            ?: throw missingView(homeOption4View, R.id.branches)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.branches_icon) as AppCompatImageView?
            ?: throw missingView(homeOption4View, R.id.branches_icon)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.center_guideline) as Guideline?
            ?: throw missingView(homeOption4View, R.id.center_guideline)
        val checkOut = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.check_out) as TextView?
            ?: throw missingView(homeOption4View, R.id.check_out)
        val checkOutMenu = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.checkOutMenu) as RelativeLayout?
            ?: throw missingView(homeOption4View, R.id.checkOutMenu)
        val dotsIndicatorOption4 = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.dots_indicator_option_4) as StrokeDotsIndicator?
            ?: throw missingView(homeOption4View, R.id.dots_indicator_option_4)
        val findA = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.find_a) as TextView?
            ?: throw missingView(homeOption4View, R.id.find_a)
        val findBranches = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.findBranches) as RelativeLayout?
            ?: throw missingView(homeOption4View, R.id.findBranches)
        val findOur = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.find_our) as TextView?
            ?: throw missingView(homeOption4View, R.id.find_our)
        val findPromo = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.findPromo) as RelativeLayout?
            ?: throw missingView(homeOption4View, R.id.findPromo)
        val leaveReview = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.leaveReview) as RelativeLayout?
            ?: throw missingView(homeOption4View, R.id.leaveReview)
        val leaveUs = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.leave_us) as TextView?
            ?: throw missingView(homeOption4View, R.id.leave_us)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.menu_guideline_1) as Guideline?
            ?: throw missingView(homeOption4View, R.id.menu_guideline_1)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.menu_guideline_2) as Guideline?
            ?: throw missingView(homeOption4View, R.id.menu_guideline_2)
        // Cast without a null fallback: a home_option4 view that is not a ConstraintLayout throws
        // ClassCastException here.
        val homeOption4Root = homeOption4View as ConstraintLayout
        val ourMenu = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.our_menu) as TextView?
            ?: throw missingView(homeOption4View, R.id.our_menu)
        val promo = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.promo) as TextView?
            ?: throw missingView(homeOption4View, R.id.promo)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.promo_icon) as AppCompatImageView?
            ?: throw missingView(homeOption4View, R.id.promo_icon)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.review_guideline_1) as Guideline?
            ?: throw missingView(homeOption4View, R.id.review_guideline_1)
        util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.review_guideline_2) as Guideline?
            ?: throw missingView(homeOption4View, R.id.review_guideline_2)
        val sliderPlaceholder = util.NoArgDefault.findChildViewById<View>(homeOption4View, R.id.slider_placeholder)
            ?: throw missingView(homeOption4View, R.id.slider_placeholder)
        // Arguments are positional, so their order must match HomeOption4Binding's constructor;
        // swapping two views of the same type would still compile and bind the wrong view.
        val homeOption4 = HomeOption4Binding(
            homeOption4Root, aReview, branches, checkOut, checkOutMenu, dotsIndicatorOption4,
            findA, findBranches, findOur, findPromo, leaveReview, leaveUs, ourMenu, promo,
            sliderPlaceholder
        )

        util.NoArgDefault.findChildViewById<View>(rootView, R.id.image_union) as AppCompatImageView?
            ?: throw missingView(rootView, R.id.image_union)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.ivAccount) as AppCompatImageView?
            ?: throw missingView(rootView, R.id.ivAccount)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.ivFeedback) as AppCompatImageView?
            ?: throw missingView(rootView, R.id.ivFeedback)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.ivHistory) as AppCompatImageView?
            ?: throw missingView(rootView, R.id.ivHistory)
        val menuItemList = util.NoArgDefault.findChildViewById<View>(rootView, R.id.menuCategoryItems) as RecyclerView?
            ?: throw missingView(rootView, R.id.menuCategoryItems)
        val menuItemSearchList = util.NoArgDefault.findChildViewById<View>(rootView, R.id.menu_items_search_list) as RecyclerView?
            ?: throw missingView(rootView, R.id.menu_items_search_list)
        val midDotsIndicator = util.NoArgDefault.findChildViewById<View>(rootView, R.id.mid_dots_indicator) as StrokeDotsIndicator?
            ?: throw missingView(rootView, R.id.mid_dots_indicator)
        val midSliderContainer = util.NoArgDefault.findChildViewById<View>(rootView, R.id.mid_slider_container) as ConstraintLayout?
            ?: throw missingView(rootView, R.id.mid_slider_container)
        val midSliderViewPager = util.NoArgDefault.findChildViewById<View>(rootView, R.id.mid_slider_view_pager) as ViewPager2?
            ?: throw missingView(rootView, R.id.mid_slider_view_pager)
        val nestedScrollView = util.NoArgDefault.findChildViewById<View>(rootView, R.id.nested_scroll_view) as NestedScrollView?
            ?: throw missingView(rootView, R.id.nested_scroll_view)
        val newMenuItemSearchShimmer = util.NoArgDefault.findChildViewById<View>(rootView, R.id.new_menu_item_search_shimmer) as ShimmerFrameLayout?
            ?: throw missingView(rootView, R.id.new_menu_item_search_shimmer)
        val newMenuItemShimmer = util.NoArgDefault.findChildViewById<View>(rootView, R.id.new_menu_item_shimmer) as ShimmerFrameLayout?
            ?: throw missingView(rootView, R.id.new_menu_item_shimmer)
        val noSearchLayout = util.NoArgDefault.findChildViewById<View>(rootView, R.id.no_search_layout) as FrameLayout?
            ?: throw missingView(rootView, R.id.no_search_layout)
        val orderAgainList = util.NoArgDefault.findChildViewById<View>(rootView, R.id.order_again_item_list) as RecyclerView?
            ?: throw missingView(rootView, R.id.order_again_item_list)
        val orderTypeText = util.NoArgDefault.findChildViewById<View>(rootView, R.id.order_type) as AppCompatTextView?
            ?: throw missingView(rootView, R.id.order_type)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.order_type_icon) as AppCompatImageView?
            ?: throw missingView(rootView, R.id.order_type_icon)
        val popularNowList = util.NoArgDefault.findChildViewById<View>(rootView, R.id.popular_now_item_list) as RecyclerView?
            ?: throw missingView(rootView, R.id.popular_now_item_list)
        val popularNowLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.popularNowLabel) as TextView?
            ?: throw missingView(rootView, R.id.popularNowLabel)
        val popularNowViewAll = util.NoArgDefault.findChildViewById<View>(rootView, R.id.popularNowViewAll) as TextView?
            ?: throw missingView(rootView, R.id.popularNowViewAll)
        val recentOrderLabel = util.NoArgDefault.findChildViewById<View>(rootView, R.id.recentOrderLabel) as TextView?
            ?: throw missingView(rootView, R.id.recentOrderLabel)
        val recentOrderLabelViewAll = util.NoArgDefault.findChildViewById<View>(rootView, R.id.recentOrderLabelViewAll) as TextView?
            ?: throw missingView(rootView, R.id.recentOrderLabelViewAll)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.search_box) as ConstraintLayout?
            ?: throw missingView(rootView, R.id.search_box)
        val searchEmptyLayout = util.NoArgDefault.findChildViewById<View>(rootView, R.id.search_empty_layout) as LinearLayout?
            ?: throw missingView(rootView, R.id.search_empty_layout)
        val searchEmptyText = util.NoArgDefault.findChildViewById<View>(rootView, R.id.search_empty_text) as AppCompatTextView?
            ?: throw missingView(rootView, R.id.search_empty_text)
        val searchEmptyTextDesc = util.NoArgDefault.findChildViewById<View>(rootView, R.id.search_empty_text_desc) as AppCompatTextView?
            ?: throw missingView(rootView, R.id.search_empty_text_desc)
        val searchText = util.NoArgDefault.findChildViewById<View>(rootView, R.id.search_text) as AppCompatEditText?
            ?: throw missingView(rootView, R.id.search_text)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.slider_container) as ConstraintLayout?
            ?: throw missingView(rootView, R.id.slider_container)
        val sliderViewPager = util.NoArgDefault.findChildViewById<View>(rootView, R.id.slider_view_pager) as ViewPager2?
            ?: throw missingView(rootView, R.id.slider_view_pager)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.space)
            ?: throw missingView(rootView, R.id.space)
        val tabsLayout = util.NoArgDefault.findChildViewById<View>(rootView, R.id.tabs_layout) as CenteringTabLayout?
            ?: throw missingView(rootView, R.id.tabs_layout)
        util.NoArgDefault.findChildViewById<View>(rootView, R.id.toolbarExtension)
            ?: throw missingView(rootView, R.id.toolbarExtension)
        val totalContainer = util.NoArgDefault.findChildViewById<View>(rootView, R.id.total_container) as ConstraintLayout?
            ?: throw missingView(rootView, R.id.total_container)
        val totalPrice = util.NoArgDefault.findChildViewById<View>(rootView, R.id.total_price) as AppCompatTextView?
            ?: throw missingView(rootView, R.id.total_price)
        val viewAllFavorites = util.NoArgDefault.findChildViewById<View>(rootView, R.id.tvViewAllFavorites) as TextView?
            ?: throw missingView(rootView, R.id.tvViewAllFavorites)
        val viewPager = util.NoArgDefault.findChildViewById<View>(rootView, R.id.view_pager) as ViewPager2?
            ?: throw missingView(rootView, R.id.view_pager)
        val withSearchLayout = util.NoArgDefault.findChildViewById<View>(rootView, R.id.with_search_layout) as FrameLayout?
            ?: throw missingView(rootView, R.id.with_search_layout)

        // The same positional rule holds for HomeBinding, whose arguments must follow its
        // constructor order exactly; the root must be a ConstraintLayout or the cast throws.
        binding = HomeBinding(
            rootView as ConstraintLayout,
            account,
            accountLabel,
            appBarLayout,
            blocker,
            branchName,
            browseMenu,
            browseMenuLabel,
            btnViewBag,
            cardClose,
            cardOrderType,
            cardPickupContiner,
            cardSearch,
            cardSearchContiner,
            cart,
            cartIcon,
            cartQuantity,
            categoriesLabel,
            couponLabel,
            couponList,
            dotsIndicator,
            favoritesList,
            favoritesLabel,
            feedback,
            feedbackLabel,
            history,
            historyLabel,
            homeOption4,
            menuItemList,
            menuItemSearchList,
            midDotsIndicator,
            midSliderContainer,
            midSliderViewPager,
            nestedScrollView,
            newMenuItemSearchShimmer,
            newMenuItemShimmer,
            noSearchLayout,
            orderAgainList,
            orderTypeText,
            popularNowList,
            popularNowLabel,
            popularNowViewAll,
            recentOrderLabel,
            recentOrderLabelViewAll,
            searchEmptyLayout,
            searchEmptyText,
            searchEmptyTextDesc,
            searchText,
            sliderViewPager,
            tabsLayout,
            totalContainer,
            totalPrice,
            viewAllFavorites,
            viewPager,
            withSearchLayout
        )
        return binding.root
    }

    /**
     * update runs first on every resume, so the order-type header and the cart bar are current
     * before the per-user rows are decided.
     */
    override fun onResume() {
        super.onResume()
        update()
        // Three cases: a fresh logged-in visit fetches favorites and recent orders once; later
        // logged-in resumes first redraw the presenter's cached lists and then refetch them; a
        // logged-out user gets both rows hidden along with their labels and view-all links.
        if (!isReturning) {
            if (AuthState.instance.isLoggedIn) {
                if (firstLoad) {
                    menuPresenter.fetchFavorites(false, 1)
                    menuPresenter.fetchRecentOrders()
                    firstLoad = false
                } else {
                    // Drawing the cached lists before refetching keeps the rows filled while the
                    // new requests run.
                    showFavorites(false, menuPresenter.getFavorites())
                    menuPresenter.fetchFavorites(false, 1)
                    showRecentOrders(menuPresenter.getRecentOrders())
                    menuPresenter.fetchRecentOrders()
                }
            } else {
                binding.favoritesList.visibility = View.GONE
                binding.viewAllFavorites.visibility = View.GONE
                binding.favoritesLabel.visibility = View.GONE

                binding.recentOrderLabelViewAll.visibility = View.GONE
                binding.recentOrderLabel.visibility = View.GONE
                binding.orderAgainList.visibility = View.GONE
            }
        } else {
            // Returning consumes the flag here, so only the first resume after a return takes this
            // branch.
            isReturning = false
            // Example: lastStoreId "12" and current key "15" posts the runnable; a null current
            // key never does, and equal keys do nothing.
            if (SessionManager.currentStoreKey() != null && lastStoreId != SessionManager.currentStoreKey()) {
                activity?.runOnUiThread(androidx.activity.TaggedRunnable(this, 21))
            }
        }
    }


    // The names the presenter and the widgets call this page by; each hands on to the page's own
    // member (MenuPresenter's callbacks, SliderView's slides, the category pages' listener).
    override fun onResume2() = onCartChanged()
    override fun onPause2() = onCartSynced()
    override fun onRefresh() = onMenuLoaded()
    override fun onBackPressed() = refreshHome()
    override fun onSearchChanged(searchQuery: String?) = showDeal(searchQuery)
    override fun onSearchQueryChanged(oldText: String, newText: String) = openMenuItem(oldText, newText)
    override fun onSelectionChanged(isChecked: Boolean, position: Int) = onLoadingChanged(isChecked, position)
    override fun onCategoryClicked(menuCategory: MenuCategory) = showMenuCategory(menuCategory)
    override fun onFilterToggled(isChecked: Boolean, items: List<*>?) = showHomeItems(isChecked, items)
    override fun onCategoryChanged(position: Int, menuCategory: MenuCategory) = openCategory(menuCategory)
    override fun onItemViewed(menuItem: MenuItem) = onItemAddedToCart(menuItem)
    override fun onItemClicked(menuItem: MenuItem) = trackMenuItemView(menuItem)
    override fun onItemLongClicked(menuItem: MenuItem) = onMenuItemChanged(menuItem)
    override fun onModifiersChanged(position: Int, componentModifierItems: List<ComponentModifierItem>, groupPosition: Int, itemPosition: Int) =
        updateComponentModifiers(position, componentModifierItems, groupPosition, itemPosition)
    override fun onComponentsChanged(position: Int, componentModifierItems: List<ComponentModifierItem>, groupPosition: Int) =
        updateCartItemModifiers(position, componentModifierItems, groupPosition)
    override fun onOptionSelected(categoryId: String, optionId: String) = savePreference(categoryId, optionId)
    override fun onSearchResult(isFound: Boolean, searchQuery: String) = onDealResult(isFound, searchQuery)
    override fun onItemImageClicked(menuItem: MenuItem, imageView: ImageView) = addToCartWithAnimation(menuItem, imageView)
    override fun onAmountChanged(amount: Double) = showDealPrice(amount)
    override fun onFavoritesToggled(isChecked: Boolean, favorites: ArrayList<Favorite>) = showFavorites(isChecked, favorites)
    override fun onItemAddedToCategory(menuItem: MenuItem?, menuCategory: MenuCategory?, amount: Double) = logAddToCart(menuItem, menuCategory, amount)
    override fun onItemCategoryChanged(menuCategory: MenuCategory, menuItem: MenuItem) = showMenuItemDetails(menuCategory, menuItem)
    override fun onError(errorMessage: String) = showAddress(errorMessage)
    override fun onItemMoved(menuCategory: MenuCategory, menuItem: MenuItem) = openMenuItemPage(menuCategory, menuItem)
    override fun onCartUpdated() = trackAddToCart()
    override fun translateText(text: String): String? = getPreference(text)
    override fun onStoreChanged(store: Store) = onStoreSelected(store)
    override fun onCouponRemoved(couponId: String) = showMessage(couponId)
    override fun onCouponApplied(couponId: String) = showError(couponId)
    override fun onCampaignSelected(campaign: Campaign) = showCyteRex(campaign)
    override fun onTabSelected(position: Int) = onCartItemRemoved(position)
    override fun onCampaignsLoaded(campaigns: List<Campaign>) = showLatestOffers(campaigns)
    override fun onItemsLoaded(menuItems: ArrayList<MenuItem>) = showSearchResults(menuItems)
    override fun onPopularLoaded(menuItems: ArrayList<MenuItem>) = showBestSellers(menuItems)
    override fun onFavoritesLoaded(menuItems: ArrayList<MenuItem>) = showRecentOrders(menuItems)
    override fun addItemToCart(menuItem: MenuItem) = onMenuItemLoaded(menuItem)
    override fun onSlidesLoaded(slides: ArrayList<Slide>) = showSliders(slides)
    override fun onSlidesFailed(slides: ArrayList<Slide>) = showMidSliders(slides)
    override fun onSlidesEmpty() = hideEmptySlider()
    override fun onSlideTitleChanged(title: String) = openMenuCategory(title)
    override fun handleUri(uri: Uri) = openUri(uri)
    override fun onSlideError(message: String) = selectMenuItem(message)
    @Suppress("UNCHECKED_CAST")
    override fun setMenuItemsAdapter(adapter: MenuItemAdapter) = setMenuAdapter(adapter as RecyclerView.Adapter<MenuItemViewHolder>)
    override fun onScrollStateChanged(idle: Boolean, scrolled: Boolean) = onAutoDealsChecked(idle, scrolled)
    /**
     * The position is the category's index in the category adapter's list, or -1 when the adapter
     * or its list is null or the category is absent; onCategoryClick opens the category either
     * way, as it does not use the position.
     */
    override fun onCategorySelected(menuCategory: MenuCategory) = onCategoryClick(categoryAdaapter?.categories?.indexOf(menuCategory) ?: -1, menuCategory)

    override fun setupFonts() {
    }

    /**
     * Stops both carousel loops before the view is torn down; their runnables read binding and
     * repost themselves, so without this they would keep firing against the old views.
     */
    override fun onDestroyView() {
        slideHandler?.removeCallbacksAndMessages(null)
        midSlideHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nestedScrollView.setBackgroundResource(R.color.page_background_color)
        menuPresenter.start()
        if (firstLoad) {
            // The blocker covers the page during the first load; hideSearchViews is the method in
            // this class that hides it again.
            binding.blocker.setVisibility(View.VISIBLE)
            // Search mode is requested only for a pending token of "categories" or "items":
            // "items" gives true, while any other token gives false.
            val showSearch =
                (PaymentConstants.pendingToken.length > 0) && (PaymentConstants.pendingToken == "categories" || PaymentConstants.pendingToken == "items")
            menuPresenter.loadMenu(showSearch, isReturning, true)
            // A fresh first load fetches offers, best sellers and both slide sets; a first load
            // while returning redraws what the presenters already hold instead.
            if (!isReturning) {
                // Load original Home Screen Content
                menuPresenter.fetchLatestOffers()
                menuPresenter.fetchBestSellers()
                sliderPresenter.fetchSliders()
                sliderPresenter.fetchMidSliders()
            } else {
                showLatestOffers(menuPresenter.getLatestOffersList())
                showBestSellers(menuPresenter.getBestSellers())
                showSliders(sliderPresenter.sliders)
                showMidSliders(sliderPresenter.midSliders)
            }
        } else {
            // Later view creations redraw cached rows and home items, fetching slides only when
            // the cached list is empty. When returning they just clear isReturning, and because
            // onViewCreated runs before onResume, the following onResume then takes its normal,
            // non-returning path.
            if (!isReturning) {
                showLatestOffers(menuPresenter.getLatestOffersList())
                showBestSellers(menuPresenter.getBestSellers())
                showHomeItems(false, menuPresenter.getHomeItems())
                if (sliderPresenter.sliders.size > 0)
                    showSliders(sliderPresenter.sliders)
                else
                    sliderPresenter.fetchSliders()

                if (sliderPresenter.midSliders.size > 0)
                    showMidSliders(sliderPresenter.midSliders)
                else
                    sliderPresenter.fetchMidSliders()
            } else {
                isReturning = false
            }
        }

        // && binds tighter than ||, so this reads (no store selected and forceLocation != 0) or
        // forceLocation == 0. Example: forceLocation 0 always checks the location; forceLocation 1
        // with a store selected skips the check and turns the location popup off.
        if (SessionManager.getInstance().getSelectedStore() == null && SessionManager.getInstance().getBrand().attributes.forceLocation != 0 || SessionManager.getInstance().getBrand().attributes.forceLocation == 0) {
            menuPresenter.checkStoreLocation()
        } else {
            SessionManager.getInstance().setShowLocationPopup(false)
        }

        // Home popup dialog
        if (SessionManager.getInstance().getHomePopup() != null)
        {
            // The listener reads action_type and action_value from the result bundle: "product"
            // and "item" both go to selectMenuItem, "category" to openMenuCategory and "url" to
            // openUri; any other type is ignored. A missing value is passed on as an empty ID, or
            // skips the URL case.
            androidx.fragment.app.FragmentResults.c(this) { _: String, bundle: Bundle ->
                androidx.fragment.app.FragmentResults.a(this)
                val actionType = bundle.getString("action_type")
                val actionValue = bundle.getString("action_value")

                when (actionType) {
                    "product" -> selectMenuItem(actionValue ?: "")
                    "category" -> openMenuCategory(actionValue ?: "")
                    "item" -> selectMenuItem(actionValue ?: "")
                    "url" -> actionValue?.let { openUri(Uri.parse(it)) }
                }
            }

            // NavController throws when asked to navigate with an action that the current
            // destination lacks, so the action and its destination node are checked first; if
            // either is missing, nothing happens.
            val navController = NavHostFragment.findNavController(this)
            val navActionId = R.id.action_home_to_dialog_popup
            val bundle = Bundle()
            val currentDestination = navController.currentDestination
            if (currentDestination != null) {
                val navAction = currentDestination.getAction(navActionId)
                if (navAction != null) {
                    var destinationId: Int = 0
                    val actionDestinationId = navAction.destinationId
                    if (actionDestinationId != null) {
                        destinationId = actionDestinationId
                    }
                    // Nodes are looked up in the current destination when it is itself a graph,
                    // otherwise in its parent graph; a destination ID of 0 counts as absent, and
                    // the popup receives an empty argument bundle.
                    val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) navController.navigate(
                        navActionId, bundle, null
                    )
                }
            }
        }

    }

    override fun setupViews() {
        // Click handlers come from three shared listener classes, each built with this page and a
        // number; every view gets its own class-and-number pair, for example cardClose uses
        // MenuHomeNavigationClickListener with 3 and history uses it with 4.
        binding.cardOrderType.setOnClickListener(MenuHomeActionClickListener(this, 0))
        binding.cardClose.setOnClickListener(MenuHomeNavigationClickListener(this, 3))
        binding.cardSearch.setOnClickListener(ug.HomePageClickListener(this, 3))
        // Setting a click listener makes blocker and withSearchLayout clickable, so taps on them
        // are consumed instead of reaching the views underneath.
        binding.blocker.setOnClickListener(ug.LoadingCoverClickBlocker.INSTANCE)
        binding.withSearchLayout.setOnClickListener(lg.SearchPanelClickBlocker.INSTANCE)
        // The match ignores case, so "Option-4" also selects the alternative design, which hides
        // the app bar and the cart bar and shows homeOption4's root.
        if (SessionManager.getInstance().getBrand().attributes.homeScreenDesign.equals("option-4", true)
        ) {
            binding.appBarLayout.visibility = View.GONE
            binding.totalContainer.visibility = View.GONE
            binding.homeOption4.root.visibility = View.VISIBLE
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
            // For other designs the cart bar shows only when the brand is not menu-only and the
            // cart has items; both remaining branches hide it.
            if (!SessionManager.getInstance().getBrand().attributes.menuOnly && SessionManager.getInstance().getCartItems().isNotEmpty()) {
                binding.totalContainer.visibility = View.VISIBLE
            } else if (SessionManager.getInstance().getBrand().attributes.menuOnly) {
                binding.totalContainer.visibility = View.GONE
            } else {
                binding.totalContainer.visibility = View.GONE
            }
        }

        // Search by name Settings
        searchAdapter = MenuItemAdapter2(activity, menuPresenter, ArrayList())
        val layoutManager = LinearLayoutManager(activity)
        binding.menuItemSearchList.layoutManager = layoutManager
        // Set dynamic banner height of Slider and initialize
        try {
            activity?.let {
                val displayMatrics = DisplayMetrics()
                it.windowManager.defaultDisplay.getMetrics(displayMatrics)
                val screenWidth = displayMatrics.widthPixels
                // Integer division, so 1080 gives 540 and 1081 also gives 540.
                bannerWidth = screenWidth / 2
                binding.midSliderContainer.getLayoutParams().height = bannerWidth
                binding.midSliderViewPager.getLayoutParams().height = bannerWidth
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        // menuSource is assigned before the adapter is handed to viewPager.
        pagerAdapter = CategoryPagerAdapter(childFragmentManager, lifecycle, context, this)
        pagerAdapter!!.menuSource = menuPresenter
        
        binding.viewPager.adapter = pagerAdapter!!
        
        // Register callback for page changes
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Close the search UI when switching tabs if search is active
                if (binding.cardClose.getVisibility() == View.VISIBLE) {
                    clearSearchPending = false
                    binding.cardClose.performClick()
                }
                
                // Update cards on page change
                updateTabCards(position)
            }
        })
        
        // Setup Search Box in the Activity
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Non-empty text searches only while the panel is open. The shimmer appears only if
            // the presenter holds no results yet, so a refined query keeps the old list on screen
            // until showSearchResults replaces it. Emptying the field while open sets
            // clearSearchPending to true and clicks cardClose.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    if (binding.cardClose.getVisibility() == View.VISIBLE) {
                        binding.noSearchLayout.visibility = View.GONE
                        binding.withSearchLayout.visibility = View.VISIBLE

                        if (menuPresenter.getSearchItemCount() == 0) {
                            binding.searchEmptyLayout.visibility = View.GONE
                            binding.newMenuItemSearchShimmer.visibility = View.VISIBLE
                        }
                        menuPresenter.searchMenuItems(s.toString())
                    }
                } else {
                    if (binding.cardClose.getVisibility() == View.VISIBLE) {
                        clearSearchPending = true
                        binding.cardClose.performClick()
                    }
                }
            }
        })
        // Focus changes go to SearchFocusListener, built with this page and 2.
        binding.searchText.setOnFocusChangeListener(com.checkout.android_sdk.Input.SearchFocusListener(this, 2))

        binding.viewAllFavorites.setOnClickListener(MenuHomeActionClickListener(this, 4))
        binding.history.setOnClickListener(MenuHomeNavigationClickListener(this, 4))
        binding.feedback.setOnClickListener(ug.HomePageClickListener(this, 4))
        binding.homeOption4.leaveReview.setOnClickListener(MenuHomeActionClickListener(this, 5))
        binding.account.setOnClickListener(MenuHomeNavigationClickListener(this, 0))
        binding.cart.setOnClickListener(ug.HomePageClickListener(this, 0))
        binding.homeOption4.checkOutMenu.setOnClickListener(MenuHomeActionClickListener(this, 1))
        binding.homeOption4.findBranches.setOnClickListener(MenuHomeNavigationClickListener(this, 1))

        binding.browseMenu.setOnClickListener(ug.HomePageClickListener(this, 1))
        binding.totalContainer.setOnClickListener(MenuHomeActionClickListener(this, 2))
        binding.popularNowViewAll.setOnClickListener(MenuHomeNavigationClickListener(this, 2))
        binding.recentOrderLabelViewAll.setOnClickListener(ug.HomePageClickListener(this, 2))
        binding.homeOption4.findPromo.setOnClickListener(MenuHomeActionClickListener(this, 3))
    }

    /**
     * Labels are paired with translation keys, and some calls also pass a literal text after the
     * key; btnViewBag is the one label set directly from the session cache's translation.
     */
    override fun setupTranslations() {

        androidx.activity.result.d_2.h("check_out_caps", binding.homeOption4.checkOut)
        androidx.activity.result.d_2.h("our_menu_caps", binding.homeOption4.ourMenu)
        androidx.activity.result.d_2.h("find_a_caps", binding.homeOption4.findA)
        androidx.activity.result.d_2.h("promo_caps", binding.homeOption4.promo)
        androidx.activity.result.d_2.h("find_our_caps", binding.homeOption4.findOur)
        androidx.activity.result.d_2.h("branches", binding.homeOption4.branches)
        androidx.activity.result.d_2.h("leave_us_caps", binding.homeOption4.leaveUs)
        androidx.activity.result.d_2.h("a_review_caps", binding.homeOption4.aReview)

        com.google.android.material.datepicker.ScreenHelpers.i("no_item_found", "No item found", binding.searchEmptyText)
        com.google.android.material.datepicker.ScreenHelpers.i(
            "no_item_found_description",
            "Sorry, we were unable to find something that matches your search.",
            binding.searchEmptyTextDesc
        )
        androidx.activity.result.d_2.h("browse_menu_caps", binding.browseMenuLabel)
        androidx.activity.result.d_2.h("browse_menu_caps", binding.categoriesLabel)
        androidx.activity.result.d_2.h("favorites_caps", binding.favoritesLabel)
        androidx.activity.result.d_2.h("view_all_caps", binding.viewAllFavorites)
        androidx.activity.result.d_2.h("coupons_caps", binding.couponLabel)
        androidx.activity.result.d_2.i("order_again_caps", "ORDER AGAIN", binding.recentOrderLabel)
        androidx.activity.result.d_2.h("view_all_caps", binding.recentOrderLabelViewAll)
        androidx.activity.result.d_2.i("popular_now_caps", "POPULAR NOW", binding.popularNowLabel)
        androidx.activity.result.d_2.h("view_all_caps", binding.popularNowViewAll)
        androidx.activity.result.d_2.h("history_caps", binding.historyLabel)
        androidx.activity.result.d_2.h("feedback_caps", binding.feedbackLabel)
        androidx.activity.result.d_2.h("account_caps", binding.accountLabel)
        binding.btnViewBag.text = SessionManager.getInstance().getTranslation("view_bag_caps")
    }

    /**
     * Rebuilds the custom tab views for a newly selected page. With selectedTab -1 every tab is
     * rebuilt in order and its card appended; otherwise only the previously selected tab and the
     * new one are rebuilt, each built as selected when its index equals position. Example:
     * selectedTab 1 and position 3 rebuild tabs 1 and 3 only. Needs pagerAdapter from setupViews.
     */
    fun updateTabCards(position: Int) {
        if (selectedTab == -1) {
            categoryCards.clear()
        }
        
        // Update tab backgrounds
        val tabCount = binding.tabsLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = binding.tabsLayout.getTabAt(i)!!
            
            // The old custom view is removed before the rebuilt one is set on the tab.
            if (selectedTab != -1 && (i == selectedTab || i == position)) {
                tab.setCustomView(null)

                val view = pagerAdapter!!.createTabView(i, position == i)
                // The card is replaced only when the list already has that index; if the list is
                // shorter than the tab count, the new card is not tracked.
                if (categoryCards.size > i) {
                    categoryCards[i] = view.card as CardView
                }
                tab.setCustomView(view.tabView as View)
            } else if (selectedTab == -1) {
                // A full rebuild appends cards in tab order, which keeps categoryCards[i] aligned
                // with tab i because the list was cleared above.
                tab.setCustomView(null)

                val view = pagerAdapter!!.createTabView(i, position == i)
                categoryCards.add(view.card as CardView)
                tab.setCustomView(view.tabView as View)
            }
        }
        
        // Keep all cards at same opacity
        for (i in categoryCards.indices) {
            categoryCards[i].setAlpha(inactiveCardAlpha)
            categoryCards[i].invalidate()
        }
        
        // Stored last, so the comparisons above used the previous selection.
        selectedTab = position
    }

    /**
     * The position is not used; only the category is opened.
     */
    fun onCategoryClick(position: Int, menuCategory: MenuCategory) {
        openCategory(menuCategory)
    }

    override fun update() {
        super.update()
        if (binding.orderTypeText != null) {
            menuPresenter.refreshOrderType()
            // Header per order type: delivery shows the selected address's first line, or else the
            // saved delivery location; pickup, dine-in and ELVETRO show the selected store's name,
            // each with its own uppercased label and a trailing colon. Without an address,
            // location or store, and for NONE, the label is hidden and branchName shows the
            // pick-an-order-type prompt. Other types leave the header unchanged.
            when (SessionManager.getInstance().getOrderType()) {
                OrderType.DELIVERY -> {
                    // Delivery and the store-based types change nothing while the fragment is
                    // detached.
                    if (activity != null) {
                        // The presenter is asked for the selected address before the session cache
                        // is read.
                        menuPresenter.fetchSelectedAddress()
                        if (SessionManager.getInstance().getSelectedAddress() != null) {
                            // Labels are uppercased in the device's default locale, so their
                            // casing follows that locale's rules, for example Turkish maps i to a
                            // dotted capital.
                            binding.orderTypeText
                                .text =
                                (androidx.activity.result.d_2.d(
                                    "deliver_to_caps", "DELIVER TO",
                                    "getInstance()\n          \u2026ER_TO_CAPS, \"DELIVER TO\")"
                                )
                                    .uppercase(Locale.getDefault()) +
                                        ":")
                            binding.branchName
                                .text = SessionManager.getInstance().getSelectedAddress().attributes.line1
                            binding.orderTypeText.visibility = View.VISIBLE
                        } else if (SessionManager.getInstance().getDeliveryLocation() != null) {
                            binding.orderTypeText
                                .text =
                                (androidx.activity.result.d_2.d(
                                    "deliver_to_caps", "DELIVER TO",
                                    "getInstance()\n          \u2026ER_TO_CAPS, \"DELIVER TO\")"
                                )
                                    .uppercase(Locale.getDefault()) +
                                        ":")
                            binding.branchName
                                .text = SessionManager.getInstance().getDeliveryLocation()
                            binding.orderTypeText.visibility = View.VISIBLE
                        } else {
                            binding.orderTypeText.visibility = View.GONE
                            com.google.android.material.datepicker.ScreenHelpers.i(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                binding.branchName
                            )
                            binding.orderTypeText
                                .text =
                                androidx.activity.result.d_2.d(
                                    "select_order_type", "SELECT ORDER TYPE",
                                    "getInstance()\n          \u2026YPE, \"SELECT ORDER TYPE\")"
                                )
                                    .uppercase(Locale.getDefault())
                        }
                    }
                }

                OrderType.PICKUP -> {
                    if (activity != null) {
                        // The store is fetched through the presenter before the cache is read, in
                        // the same order as for delivery.
                        menuPresenter.fetchSelectedStore()
                        if (SessionManager.getInstance().getSelectedStore() != null) {
                            binding.orderTypeText
                                .text =
                                (androidx.activity.result.d_2.d(
                                    "pick_up_from", "PICK UP FROM",
                                    "getInstance()\n          \u2026_UP_FROM, \"PICK UP FROM\")"
                                )
                                    .uppercase(Locale.getDefault()) +
                                        ":")
                            binding.branchName
                                .text = SessionManager.getInstance().getSelectedStore().attributes.name
                            binding.orderTypeText.visibility = View.VISIBLE
                        } else {
                            binding.orderTypeText.visibility = View.GONE
                            com.google.android.material.datepicker.ScreenHelpers.i(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                binding.branchName
                            )
                            binding.orderTypeText
                                .text =
                                androidx.activity.result.d_2.d(
                                    "select_order_type", "SELECT ORDER TYPE",
                                    "getInstance()\n          \u2026YPE, \"SELECT ORDER TYPE\")"
                                )
                                    .uppercase(Locale.getDefault())
                        }
                    }
                }

                OrderType.DINE_IN -> {
                    if (activity != null) {
                        menuPresenter.fetchSelectedStore()
                        if (SessionManager.getInstance().getSelectedStore() != null) {
                            binding.orderTypeText
                                .text =
                                (androidx.activity.result.d_2.d(
                                    "dine_in_at_caps", "DINE-IN AT",
                                    "getInstance().getTransla\u2026DINE_IN_AT, \"DINE-IN AT\")"
                                )
                                    .uppercase(Locale.getDefault()) + ":")
                            binding.branchName
                                .text = SessionManager.getInstance().getSelectedStore().attributes.name
                            binding.orderTypeText.visibility = View.VISIBLE
                        } else {
                            binding.orderTypeText.visibility = View.GONE
                            com.google.android.material.datepicker.ScreenHelpers.i(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                binding.branchName
                            )
                            binding.orderTypeText
                                .text =
                                androidx.activity.result.d_2.d(
                                    "select_order_type", "SELECT ORDER TYPE",
                                    "getInstance()\n          \u2026YPE, \"SELECT ORDER TYPE\")"
                                )
                                    .uppercase(Locale.getDefault())
                        }
                    }
                }

                OrderType.ELVETRO -> {
                    if (activity != null) {
                        menuPresenter.fetchSelectedStore()
                        if (SessionManager.getInstance().getSelectedStore() != null) {
                            binding.orderTypeText
                                .text =
                                (androidx.activity.result.d_2.d(
                                    "elvetro_pickup_from_caps", "ELVETRO PICKUP FROM",
                                    "getInstance()\n          \u2026, \"ELVETRO PICKUP FROM\")"
                                )
                                    .uppercase(Locale.getDefault()) + ":")
                            binding.branchName
                                .text = SessionManager.getInstance().getSelectedStore().attributes.name
                            binding.orderTypeText.visibility = View.VISIBLE
                        } else {
                            binding.orderTypeText.visibility = View.GONE
                            com.google.android.material.datepicker.ScreenHelpers.i(
                                "please_tap_here_to_pick_an_order_type",
                                "Please tap here to pick an order type",
                                binding.branchName
                            )
                            binding.orderTypeText
                                .text =
                                androidx.activity.result.d_2.d(
                                    "select_order_type", "SELECT ORDER TYPE",
                                    "getInstance()\n          \u2026YPE, \"SELECT ORDER TYPE\")"
                                )
                                    .uppercase(Locale.getDefault())
                        }
                    }
                }

                // Unlike the other cases, this one runs even when no activity is attached.
                OrderType.NONE -> {
                    binding.orderTypeText.visibility = View.GONE
                    com.google.android.material.datepicker.ScreenHelpers.i(
                        "please_tap_here_to_pick_an_order_type",
                        "Please tap here to pick an order type",
                        binding.branchName
                    )
                    binding.orderTypeText
                        .text =
                        androidx.activity.result.d_2.d(
                            "select_order_type", "SELECT ORDER TYPE",
                            "getInstance()\n          \u2026YPE, \"SELECT ORDER TYPE\")"
                        )
                            .uppercase(Locale.getDefault())
                }

                else -> {
                }
            }
        }

        // Continue with a menu item that was left pending
        if (SessionManager.getInstance().getPendingMenuCategory() != null && SessionManager.getInstance().getPendingMenuItem() != null) {
            // Both pending values must be set; one without the other stays in the session
            // untouched.
            val menuCategory: MenuCategory = SessionManager.getInstance().getPendingMenuCategory()
            menuPresenter.setMenuCategory(menuCategory)
            val menuItem: MenuItem = SessionManager.getInstance().getPendingMenuItem()
            menuPresenter.setMenuItem(menuItem)
            showMenuItemDetails(
                menuPresenter.getMenuCategory(),
                menuPresenter.getMenuItem()
            )
            // Cleared before submitting, so a later update call does not replay the same item.
            SessionManager.getInstance().setPendingMenuCategory(null)
            SessionManager.getInstance().setPendingMenuItem(null)
            // The loading dialog is shown only when the host is a BaseActivity; any exception is
            // printed and the submission still follows.
            try {
                val activity: Activity? = activity
                if (activity != null && activity is BaseActivity) {
                    activity.showLoadingDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            menuPresenter.submitPendingItem(true)
        }

        // The badge and the cart bar show only for a non-menu-only brand with a non-zero cart
        // quantity outside the option-4 design, and only when cartIcon is already visible; when
        // that condition fails both are hidden. With cartIcon not visible, nothing here changes.
        if (!SessionManager.getInstance().getBrand().attributes.menuOnly && SessionManager.getInstance()
                .getCartQuantity() != 0 && !SessionManager.getInstance().getBrand().attributes.homeScreenDesign.equals("option-4", true)
        ) {
            if (binding.cartIcon.visibility == View.VISIBLE) {
                binding.cartQuantity
                    .text = PriceFormatter2
                    .localizeDigits(SessionManager.getInstance().getCartQuantity().toString())
                binding.cartQuantity.visibility = View.VISIBLE
                binding.totalContainer.visibility = View.VISIBLE
            }
        } else {
            binding.cartQuantity.visibility = View.GONE
            binding.totalContainer.visibility = View.GONE
        }
        // Word order follows text direction: with a total of 12.5, left-to-right text reads the
        // TOTAL translation, a space, then the formatted amount, while right-to-left puts the
        // formatted amount first. An empty cart formats 0.0 instead of asking the presenter.
        binding.totalPrice.text = if (SessionManager.getInstance().getCartItems().size > 0) {
            if (LanguageManager.getInstance().isRtl()) {
                PriceFormatter2.format(menuPresenter.getCartTotal()).toString() +
                        " " + SessionManager.getInstance().getTranslation("total", "TOTAL")
            } else {
                SessionManager.getInstance().getTranslation("total", "TOTAL") +
                        " " + PriceFormatter2.format(menuPresenter.getCartTotal())
            }
        } else {
            if (LanguageManager.getInstance().isRtl()) {
                PriceFormatter2.format(0.0).toString() +
                        " " + SessionManager.getInstance().getTranslation("total", "TOTAL")
            } else {
                SessionManager.getInstance().getTranslation("total", "TOTAL") +
                        " " + PriceFormatter2.format(0.0)
            }
        }


        // Clearing the recycled view pool makes the favorites list build fresh item views rather
        // than reuse cached ones on its next layout.
        if (favoritesAdapter != null) {
            binding.favoritesList.recycledViewPool.clear()
            favoritesAdapter!!.notifyDataSetChanged()
        }
        // The recent-orders row is shown or hidden by the adapter's current item count, not by a
        // new fetch.
        if (recentOrdersAdapter != null) {
            if (recentOrdersAdapter!!.getItemCount() == 0) {
                binding.recentOrderLabelViewAll.visibility = View.GONE
                binding.recentOrderLabel.visibility = View.GONE
                binding.orderAgainList.visibility = View.GONE
            } else {
                binding.recentOrderLabelViewAll.visibility = View.VISIBLE
                binding.recentOrderLabel.visibility = View.VISIBLE
                binding.orderAgainList.visibility = View.VISIBLE
            }
            recentOrdersAdapter!!.notifyDataSetChanged()
        }
        bestSellersAdapter?.notifyDataSetChanged()
    }

    fun setMenuAdapter(adapter: RecyclerView.Adapter<MenuItemViewHolder>) {
    }

    /**
     * Ends the search loading state: the shimmer is always hidden, an empty result shows the
     * empty-state layout, and a non-empty one gets a new adapter over exactly these items.
     */
    fun showSearchResults(searchedMenuItems: ArrayList<MenuItem>) {
        binding.newMenuItemSearchShimmer.visibility = View.GONE
        if (searchedMenuItems.isEmpty()) {
            binding.menuItemSearchList.visibility = View.GONE
            binding.searchEmptyLayout.visibility = View.VISIBLE
        } else {
            binding.menuItemSearchList.visibility = View.VISIBLE
            binding.searchEmptyLayout.visibility = View.GONE
            searchAdapter = MenuItemAdapter2(activity, menuPresenter, searchedMenuItems)
            binding.menuItemSearchList.adapter = searchAdapter
            searchAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Hides both shimmers together with the full-page blocker that onViewCreated shows on a first
     * load.
     */
    fun hideSearchViews() {
        binding.newMenuItemSearchShimmer.visibility = View.GONE
        binding.newMenuItemShimmer.visibility = View.GONE
        binding.blocker.visibility = View.GONE
    }

    /**
     * Posts MainThreadStep with the activity, the message and code 21 to the UI thread; a host
     * that is not a MainActivity makes the cast throw, which is caught and printed.
     */
    fun showMessage(message: String) {
        try {
            val activity = activity as MainActivity?
            activity?.runOnUiThread(
                f.MainThreadStep(
                    activity,
                    message,
                    21
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern with ShowErrorRunnable, this page, the activity, the error text and code 3.
     */
    fun showError(error: String) {
        try {
            val activity = activity as MainActivity?
            activity?.runOnUiThread(
                androidx.emoji2.text.ShowErrorRunnable(
                    this,
                    activity,
                    error,
                    3
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached.
     */
    fun savePreference(key: String, value: String) {
        ViewHelper.putString(
                (requireContext()),
            key,
            value
        )
    }

    /**
     * Returns null while detached instead of throwing.
     */
    fun getPreference(key: String): String? {
        if (activity != null) {
            return ViewHelper.getString(
                activity, key
            )
        }
        return null
    }

    /**
     * Forwards to the host MainActivity and does nothing while detached.
     */
    override fun setCartExpiry() {
        if (activity != null) {
            (activity as MainActivity?)!!.setCartExpiry()
        }
    }

    override fun logEvent(
        eventName: String,
        eventParams: HashMap<String, String>,
        receipt: String?,
        price: Double
    ) {
    }

    /**
     * Replaces the presenter built in onCreate; an object that is not a MenuView makes the cast
     * throw ClassCastException.
     */
    override fun setPresenter(presenter: Any?) {
        menuPresenter = presenter as MenuView
    }

    /**
     * The list decides only whether the favorites row is shown; the new adapter is built from the
     * activity and the presenter. With refreshed true, the best-seller and recent-order adapters,
     * where they exist, are notified too.
     */
    fun showFavorites(
        refreshed: Boolean, favoriteItems: ArrayList<Favorite>
    ) {
        if (favoriteItems.isNotEmpty()) {
            binding.favoritesList.visibility = View.VISIBLE
            binding.viewAllFavorites.visibility = View.VISIBLE
            binding.favoritesLabel.visibility = View.VISIBLE
            favoritesAdapter = FavoriteAdapter(activity, menuPresenter)
            val layoutManager = LinearLayoutManager(
                activity, RecyclerView.HORIZONTAL, false
            )
            binding.favoritesList.layoutManager = layoutManager
            binding.favoritesList.adapter = favoritesAdapter
            favoritesAdapter!!.notifyDataSetChanged()
        } else {
            binding.favoritesList.visibility = View.GONE
            binding.viewAllFavorites.visibility = View.GONE
            binding.favoritesLabel.visibility = View.GONE
        }

        if (refreshed) {
            bestSellersAdapter?.notifyDataSetChanged()
            recentOrdersAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same show-or-hide pattern for the coupon row: non-empty campaigns show the label and a new
     * horizontal CouponAdapter, and an empty list hides both; the list itself only drives that
     * test.
     */
    fun showLatestOffers(latestOffers: List<Campaign>) {
        if (!latestOffers.isEmpty()) {
            binding.couponLabel.visibility = View.VISIBLE
            binding.couponList.visibility = View.VISIBLE
            latestOffersAdapter = CouponAdapter(activity, menuPresenter)
            val layoutManager = LinearLayoutManager(
                activity, RecyclerView.HORIZONTAL, false
            )
            binding.couponList.layoutManager = layoutManager
            binding.couponList.adapter = latestOffersAdapter
            latestOffersAdapter!!.notifyDataSetChanged()
        } else {
            binding.couponLabel.visibility = View.GONE
            binding.couponList.visibility = View.GONE
        }
    }

    /**
     * Best sellers follow the same pattern, with the view-all link shown and hidden together with
     * the row.
     */
    fun showBestSellers(menuItems: ArrayList<MenuItem>) {
        if (!menuItems.isEmpty()) {
            binding.popularNowLabel.visibility = View.VISIBLE
            binding.popularNowViewAll.visibility = View.VISIBLE
            binding.popularNowList.visibility = View.VISIBLE
            bestSellersAdapter = PopularAdapter(activity, menuPresenter)
            val layoutManager = LinearLayoutManager(
                activity, RecyclerView.HORIZONTAL, false
            )
            binding.popularNowList.layoutManager = layoutManager

            binding.popularNowList.adapter = bestSellersAdapter
            bestSellersAdapter!!.notifyDataSetChanged()
        } else {
            binding.popularNowLabel.visibility = View.GONE
            binding.popularNowViewAll.visibility = View.GONE
            binding.popularNowList.visibility = View.GONE
        }
    }

    /**
     * The items and this page go to MainThreadStep with code 20 on the UI thread through the host
     * cast to BaseActivity; the refreshed flag is not passed on.
     */
    fun showHomeItems(refreshed: Boolean, items: List<*>?) {
        try {
            (activity as BaseActivity?)?.runOnUiThread(
                f.MainThreadStep(
                    items,
                    this,
                    20
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The cart step runs before the fly-to-cart animation, which uses the tapped image view and
     * the item's image; there is no animation while mainActivity is null.
     */
    fun addToCartWithAnimation(menuItem: MenuItem, view: ImageView) {
        onItemAddedToCart(menuItem)
        if (mainActivity != null) {
            mainActivity!!.animateToCart(view, menuItem.attributes.image)
        }
    }

    /**
     * Posts HomePageRunnable with the activity, this page and code 14; the menu item itself is not
     * passed to it.
     */
    fun onItemAddedToCart(menuItem: MenuItem) {
        try {
            val activity = activity as MainActivity?
            activity?.runOnUiThread(
                a2.HomePageRunnable(
                    activity,
                    this,
                    14
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selection by item ID is delegated to the presenter.
     */
    fun selectMenuItem(menuItemId: String) {
        menuPresenter.selectMenuItem(menuItemId)
    }

    fun showMenuItemDetails(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    fun updateCartItemModifiers(
        cartPosition: Int,
        componentModifierItems: List<ComponentModifierItem>,
        quantity: Int
    ) {
    }

    fun onCartSynced() {
    }

    fun updateComponentModifiers(position: Int, componentModifierItems: List<ComponentModifierItem>, quantity: Int, totalPosition: Int) {
    }

    fun onStoreSelected(store: Store) {}

    /**
     * menuItem!! throws NullPointerException for a null item; the quantity is passed on as a
     * Double, followed by a fixed 1.
     */
    fun logAddToCart(menuItem: MenuItem?, menuCategory: MenuCategory?, quantity: Double) {
        val context = context
        OrderAnalytics.instance.logAddToCart(context, menuItem!!, menuCategory, quantity, 1)
    }

    /**
     * The view event runs as an AnalyticsTask on the analytics manager's executor rather than
     * inline; requireContext throws while detached.
     */
    fun trackMenuItemView(menuItem: MenuItem) {
        val context: Context? = requireContext()
        if (context != null) {
            val analyticsManager = AnalyticsManager.getInstance()
            analyticsManager.getExecutor().execute(AnalyticsTask(analyticsManager, menuItem, context, 4))
        }
    }

    /**
     * Logs only when a bundle is waiting in PaymentConstants, sending it under the event name
     * add_to_cart_event.
     */
    fun trackAddToCart() {
        if (PaymentConstants.addToCartBundle != null) {
            try {
                val activity = activity
                if (activity != null) {
                    val analytics = FirebaseAnalytics.getInstance(activity)
                    analytics.logEvent("add_to_cart_event", PaymentConstants.addToCartBundle)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * For a non-empty list, sizes the slider and the option-4 placeholder to bannerWidth, installs
     * a new adapter, shows dots only for more than one slide and restarts the auto-advance loop.
     * An empty list collapses the slider to height 0 and hides its dots and the placeholder.
     */
    fun showSliders(slides: ArrayList<Slide>) {
        if (slides.size > 0) {
            binding.sliderViewPager
                .layoutParams.height = bannerWidth
            binding.homeOption4.sliderPlaceholder.layoutParams.height = bannerWidth
            try {
                val activity: FragmentActivity? = activity
                if (activity != null) {
                    // The option-4 placeholder gets a transparent background and the same height
                    // as the slider.
                    binding.homeOption4.sliderPlaceholder
                        .setBackgroundColor(
                            ContextCompat.getColor(activity, company.tap.gosellapi.R.color.transparent)
                        )
                    val adapter =
                        OnboardingPagerAdapter(activity, sliderPresenter, slides)
                    binding.sliderViewPager.setAdapter(adapter)
                }


                binding.sliderViewPager
                    .visibility = View.VISIBLE
                // A single slide gets no dots. The option-4 dots copy the option-4 root's
                // visibility, so they show only in that design.
                if (slides.size > 1) {
                    binding.dotsIndicator.setViewPager2(binding.sliderViewPager)
                    binding.dotsIndicator
                        .visibility = View.VISIBLE
                    binding.homeOption4.dotsIndicatorOption4.visibility = binding.homeOption4.root.visibility
                    binding.homeOption4.dotsIndicatorOption4.setViewPager2(binding.sliderViewPager)
                } else {
                    binding.dotsIndicator
                        .visibility = View.GONE
                    binding.homeOption4.dotsIndicatorOption4.visibility = View.GONE
                }

                // Cancels the previous loop first, so at most one auto-advance loop runs for the
                // top slider.
                slideHandler?.removeCallbacksAndMessages(null)

                slideHandler = Handler(Looper.getMainLooper())
                // The first step comes 3 s after this call and then one every 3 s.
                slideHandler!!.postDelayed(object : Runnable {
                    override fun run() {
                        // Example with 3 slides: from item 2 the next is 3, which is at least 3,
                        // so it wraps to 0 with a smooth scroll; from item 0 it moves to 1. The
                        // count is that of the list given to this call.
                        val nextItem = binding.sliderViewPager.currentItem + 1
                        if (nextItem >= slides.size) {
                            binding.sliderViewPager.setCurrentItem(0, true)
                        } else {
                            binding.sliderViewPager.setCurrentItem(nextItem)
                        }
                        // The loop only stops when removeCallbacksAndMessages is called on this
                        // handler, at the start of the next showSliders call or when the view is destroyed.
                        slideHandler!!.postDelayed(this, 3000)

                    }
                }, 3000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.sliderViewPager.layoutParams.height = 0
            binding.sliderViewPager.visibility = View.GONE
            binding.dotsIndicator.visibility = View.GONE
            binding.homeOption4.dotsIndicatorOption4.visibility = View.GONE
            binding.homeOption4.sliderPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Same flow for the mid banner; its loop first advances 3 s after this call and then every 5
     * s, and the outer try also covers the empty-list branch.
     */
    fun showMidSliders(banners: ArrayList<Slide>) {
        try {
            if (banners.size > 0) {
                try {
                    val activity: FragmentActivity? = activity
                    if (activity != null) {
                        val adapter =
                            OnboardingPagerAdapter(activity, sliderPresenter, banners)
                        binding.midSliderViewPager.setAdapter(adapter)

                        binding.midSliderContainer
                            .visibility = View.VISIBLE
                        binding.midSliderViewPager
                            .visibility = View.VISIBLE
                        if (banners.size > 1) {
                            binding.midDotsIndicator
                                .setViewPager2(binding.midSliderViewPager)
                            binding.midDotsIndicator
                                .visibility = View.VISIBLE
                        } else {
                            binding.midDotsIndicator
                                .visibility = View.GONE
                        }
                        // Cancelling first keeps a single mid loop running.
                        midSlideHandler?.removeCallbacksAndMessages(null)
                        midSlideHandler = Handler(Looper.getMainLooper())
                        midSlideHandler!!.postDelayed(object : Runnable {
                            override fun run() {
                                val nextItem = binding.midSliderViewPager.currentItem + 1
                                if (nextItem >= banners.size) {
                                    binding.midSliderViewPager.setCurrentItem(0, true)
                                } else {
                                    binding.midSliderViewPager.setCurrentItem(nextItem)
                                }
                                midSlideHandler!!.postDelayed(this, 5000)
                            }
                        }, 3000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.midSliderContainer
                    .visibility = View.GONE
                binding.midSliderViewPager
                    .visibility = View.GONE
                binding.midDotsIndicator
                    .visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Animates cardSearchContiner's width from its current value to targetWidth over 600 ms,
     * easing out; for example 200 to 800 px moves fast at first and slows near 800. Per-frame
     * values go to AnimationUpdater with this page and 2, and the animator's lifecycle events go
     * to WidthAnimationListener, which gets isWrapContent.
     */
    fun animateWidth(targetWidth: Int, isWrapContent: Boolean) {
        val animator = ValueAnimator.ofInt(
            binding.cardSearchContiner.width,
            targetWidth
        )
        animator.duration = 600
        animator.interpolator = DecelerateInterpolator()

        animator.addUpdateListener(listeners.AnimationUpdater(this, 2))

        animator.addListener(WidthAnimationListener(isWrapContent, this))

        animator.start()
    }

    /**
     * Fades cardPickupContiner out or in over 600 ms, and fillAfter keeps the final alpha drawn
     * after the animation ends. A view animation changes only drawing, so a faded-out view still
     * takes layout space and touches.
     */
    fun fadeContent(fadeOut: Boolean) {
        val alpha = if (fadeOut) AlphaAnimation(1f, 0f) else AlphaAnimation(0f, 1f)
            alpha.duration = 600
        alpha.fillAfter = true
        binding.cardPickupContiner.startAnimation(alpha)
    }

    companion object {
        const val INITIAL_POSITION = 0

        /**
         * Feedback after an add: vibrates, dismisses the host's dialogs, toasts the
         * item_added_to_cart translation, passes the cart quantity to showPoints, then refreshes
         * the fragment's badge and total much as update does.
         */
        @JvmStatic
        fun showItemAddedToCart(activity: MainActivity, fragment: NewMenuHomePageFragment) {
            val vibrator = activity.getSystemService("vibrator") as Vibrator
            // API 26 and later use a 500 ms one-shot effect at the default amplitude (-1); older
            // versions use the 100 ms legacy call.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
            } else {
                vibrator.vibrate(100L)
            }
            activity.dismissDialogs()
            Toast.makeText(
                activity,
                SessionManager.getInstance().getTranslation("item_added_to_cart"),
                Toast.LENGTH_SHORT
            ).show()
            activity.showPoints(SessionManager.getInstance().getCartQuantity())
            // Unlike update, the option-4 check here guards only the cart bar, so the quantity
            // badge can still show in that design; an empty cart or a menu-only brand hides both.
            if (!SessionManager.getInstance().getBrand().attributes.menuOnly && SessionManager.getInstance().getCartQuantity() != 0) {
                if (fragment.binding.cartIcon.visibility == View.VISIBLE) {
                    fragment.binding.cartQuantity.text = PriceFormatter2
                        .localizeDigits(SessionManager.getInstance().getCartQuantity().toString())
                    fragment.binding.cartQuantity.visibility = View.VISIBLE
                    if (!SessionManager.getInstance().getBrand().attributes.homeScreenDesign.equals("option-4", true)) {
                        fragment.binding.totalContainer.visibility = View.VISIBLE
                    }
                }
            } else {
                fragment.binding.cartQuantity.visibility = View.GONE
                fragment.binding.totalContainer.visibility = View.GONE
            }
            // Same direction-dependent total text as in update.
            fragment.binding.totalPrice.text = if (SessionManager.getInstance().getCartItems().size > 0) {
                if (!LanguageManager.getInstance().isRtl()) {
                    SessionManager.getInstance().getTranslation("total", "TOTAL") +
                            " " + PriceFormatter2.format(fragment.menuPresenter.getCartTotal())
                } else {
                    PriceFormatter2.format(fragment.menuPresenter.getCartTotal()).toString() +
                            " " + SessionManager.getInstance().getTranslation("total", "TOTAL")
                }
            } else {
                if (!LanguageManager.getInstance().isRtl()) {
                    SessionManager.getInstance().getTranslation("total", "TOTAL") +
                            " " + PriceFormatter2.format(0.0)
                } else {
                    PriceFormatter2.format(0.0).toString() +
                            " " + SessionManager.getInstance().getTranslation("total", "TOTAL")
                }
            }
        }
    }

    // To Remove Sliders from Home after API Calls Fail
    fun hideEmptySlider() {
        // Hides the slider only when the presenter holds no top slides, so a failed refresh after
        // a successful load keeps the visible slider; the mid banner is not touched.
        if (sliderPresenter.sliders.size <= 0)
        {
            binding.sliderViewPager.visibility = View.GONE
            binding.sliderViewPager
                .getLayoutParams().height = 0
            binding.homeOption4.sliderPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Disables the order-type card, then calls onResume directly, outside the lifecycle, which
     * reruns update and the per-user branch.
     */
    fun refreshHome() {
        binding.cardOrderType.setEnabled(false)
        onResume()
    }

    fun onDealResult(success: Boolean, message: String) {
    }

    fun showDeal(dealId: String?) {
    }

    fun showDealPrice(dealPricing: Double) {
    }

    fun onCartItemRemoved(position: Int) {
    }

    fun onMenuItemLoaded(menuItem: MenuItem) {
    }

    /**
     * Posts HomePageRunnable with this page, the campaign and code 15 on the UI thread; nothing
     * happens while detached.
     */
    fun showCyteRex(cyteRex: Campaign) {
        val activity: FragmentActivity? = activity
        activity?.runOnUiThread(
            a2.HomePageRunnable(this, cyteRex, 15)
        )
    }

    fun onAutoDealsChecked(automaticallyAddItem: Boolean, hasReachedAutoDealsLimit: Boolean) {
    }

    /**
     * Opening is posted to the UI thread as OpenCategoryRunnable with code 9; the ?. call makes it
     * a no-op while detached.
     */
    fun openCategory(menuCategory: MenuCategory) {
        menuCategory.id
        activity?.runOnUiThread(
            hb.OpenCategoryRunnable(this, menuCategory, 9)
        )
    }

    /**
     * Selection by category ID is delegated to the presenter.
     */
    fun openMenuCategory(menuCategoryId: String) {
        menuPresenter.selectMenuCategory(menuCategoryId)
    }

    fun showAddress(address: String) {
    }

    fun onLoadingChanged(loading: Boolean, code: Int) {
    }

    /**
     * Posts DispatchRunnable with this page, both IDs and code 8 on the UI thread.
     */
    fun openMenuItem(categoryId: String, menuItemId: String) {
        activity?.runOnUiThread(
            app.callbacks2.DispatchRunnable(
                this,
                categoryId,
                menuItemId,
                8
            )
        )
    }

    /**
     * Opens the URI with an ACTION_VIEW intent and the app's transition animations. With no app to
     * handle it, startActivity throws ActivityNotFoundException, which is caught and printed; a
     * host that is not a MainActivity is caught the same way.
     */
    fun openUri(uri: Uri) {
        try {
            val activity = activity as MainActivity?
            if (activity != null) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = uri
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    TransitionAnimations.getEnterAnimation(),
                    TransitionAnimations.getExitAnimation()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forces a full tab rebuild: selectedTab becomes -1, so updateTabCards clears categoryCards
     * and redraws every tab, keeping the previous page selected (for example 2 becomes -1, then
     * updateTabCards(2)). With search open the results redraw too, which needs searchAdapter from
     * setupViews.
     */
    fun onMenuItemChanged(menuItem: MenuItem) {
        if (pagerAdapter != null) {
            val previousPosition = selectedTab
            selectedTab = -1
            updateTabCards(previousPosition)
            if (binding.cardClose.getVisibility() == View.VISIBLE) searchAdapter!!.notifyDataSetChanged()
        }
    }

    fun onCartChanged() {
    }

    /**
     * Launches NavigationActivity aimed at nav_menu_item with the category and item IDs;
     * cart_menu_item_position is always -1 from here.
     */
    fun openMenuItemPage(menuCategory: MenuCategory, menuItem: MenuItem) {
        val activity: Activity? = getActivity()

        if (activity != null) {
            val intent = Intent(
                    (activity),
                NavigationActivity::class.java
            )
            intent.putExtra(
                "navigation",
                R.id.nav_menu_item
            )
            intent.putExtra("menu_category_id", menuCategory.id)
            intent.putExtra("menu_item_id", menuItem.id)
            intent.putExtra("cart_menu_item_position", -1)
            activity.startActivity(intent)
        }
    }

    fun onMenuLoaded() {
    }

    fun showMenuCategory(menuCategory: MenuCategory) {
    }

    /**
     * Same pattern as the other rows: a non-empty list shows the order-again label, its view-all
     * link and a new RecentAdapter, and an empty one hides all three.
     */
    fun showRecentOrders(menuItems: ArrayList<MenuItem>) {
        if (!menuItems.isEmpty()) {
            binding.recentOrderLabel.visibility = View.VISIBLE
            binding.recentOrderLabelViewAll.visibility = View.VISIBLE
            binding.orderAgainList.visibility = View.VISIBLE
            recentOrdersAdapter = RecentAdapter(activity, menuPresenter)
            val layoutManager = LinearLayoutManager(
                activity, RecyclerView.HORIZONTAL, false
            )
            binding.orderAgainList.layoutManager = layoutManager
            binding.orderAgainList.adapter = recentOrdersAdapter
            recentOrdersAdapter!!.notifyDataSetChanged()
        } else {
            binding.recentOrderLabelViewAll.visibility = View.GONE
            binding.recentOrderLabel.visibility = View.GONE
            binding.orderAgainList.visibility = View.GONE
        }
    }
}
