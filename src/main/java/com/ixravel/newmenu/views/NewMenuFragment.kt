/*
 * Runs the menu tab. MenuPresenter2 loads the data and calls back through the MenuPresenter and
 * MenuItemsListener methods, possibly off the main thread, so each callback moves to the UI thread
 * before touching views. Categories arrive in onFilterToggled and go to MenuCallbackRunnable,
 * which rebuilds the tabs and pager; pages read the presenter through the pager adapter's
 * menuSource. Text typed in the search input goes to the presenter, and matches come back in
 * onItemsLoaded, while items that need the item screen go through MenuTask. The public fields are
 * state shared with the app.menu.home helpers, which receive this fragment and read or change
 * them.
 */
package com.ixravel.newmenu.views

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.bindings.HomeScreenBinding
import app.cache.AppCache
import app.cache.AuthState
import app.menu.MenuPresenter
import app.menu.MenuPresenter2
import app.menu.MenuView
import app.menu.adapter.CategoryPagerAdapter
import app.menu.adapter.MenuItemAdapter
import app.menu.adapter.MenuItemAdapter2
import app.menu.home.MenuAppBarOffsetListener
import app.menu.home.MenuCallbackRunnable
import app.menu.home.MenuDataLoadRunnable
import app.menu.home.MenuTabSetupRunnable
import app.menu.home.NewMenuClickListener
import app.menu.home.NewMenuFragmentArgs
import app.query.MenuTask
import base.BaseFragment
import com.foodbasics.hamburgini.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.objects.Store
import listener.MenuItemsListener
import slider.SliderPresenter
import slider.SliderView

/**
 * The menu tab (nav_menu): the menu's categories as tabs over a pager of category pages (each a
 * MenuItemsFragment), a collapsing header with the search box, and the cart button. Its steps are
 * the first commit's app.menu.home runnables and listeners; a category given in the arguments (a
 * deep link) is opened once the categories are shown.
 */
class NewMenuFragment : BaseFragment(), MenuPresenter, SliderView, MenuItemsListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView. Every view access below, including inside posted runnables, relies on
     * it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeScreenBinding
    lateinit var menuPresenter: MenuView
    lateinit var sliderPresenter: SliderPresenter
    @JvmField var pagerAdapter: CategoryPagerAdapter? = null
    @JvmField val categories = ArrayList<MenuCategory>()
    @JvmField var firstLoad = true
    @JvmField var swipeEnabled = true
    @JvmField var lastCategoryPosition = 0
    @JvmField var pendingPosition = 0
    @JvmField var lastTabPosition = 0
    @JvmField var currentCategoryId = ""
    /**
     * Starts as the argument's category, and selectCategory overwrites it whenever it can't show a
     * category yet.
     */
    @JvmField var selectedCategoryId = ""
    @JvmField var halfWidth = 0
    @JvmField var skipTabScroll = false
    /** The search box's last applied bottom padding (-1: none yet), see MenuAppBarOffsetListener. */
    @JvmField var selectedIndex = -1
    /** How far the header is expanded, from 1 (open) to 0 (collapsed). */
    @JvmField var tabAlpha = 1f
    @JvmField var openedMenuItem = false
    @JvmField var needsRefresh = false
    @JvmField var lastStoreId: String? = null
    @JvmField var pendingSearchQuery = ""
    private val args by navArgs<NewMenuFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both presenters are built once per fragment instance, before any view exists; the view
        // can be recreated while they stay.
        menuPresenter = MenuPresenter2(this)
        sliderPresenter = SliderPresenter(this)
        selectedCategoryId = args.menuCategoryId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // run() is called directly, so this load step runs synchronously on the main thread right
        // after the view exists.
        MenuDataLoadRunnable(this, 0).run()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cart count and button without animation each time the tab returns, since
        // the cart can change on other screens.
        animateCartBar(false, false)
    }

    override fun setupViews() {
        pagerAdapter = CategoryPagerAdapter(this, context, this)
        // The adapter gets the presenter right after it is built, so the pages read the same
        // presenter this fragment uses.
        pagerAdapter!!.menuSource = menuPresenter
        binding.categoryPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every settled page, whether reached by swipe or by setCurrentItem, updates
                // lastCategoryPosition and the adapter's current position.
                lastCategoryPosition = position
                pagerAdapter?.currentPosition = position
            }
        })
        binding.appBar.addOnOffsetChangedListener(MenuAppBarOffsetListener(this))
        binding.cartFrame.setOnClickListener(NewMenuClickListener(this, 1))
        // Opening the search, as the first commit's ClickDispatcher (kind 18) does for this screen.
        binding.searchBox.setOnClickListener {
            // A tap while the search is already open does nothing, so the text isn't cleared and
            // the animation doesn't restart.
            if (binding.searchContainer.visibility != View.VISIBLE) {
                binding.searchInput.setText("")
                binding.searchContainer.visibility = View.VISIBLE
                binding.searchInput.visibility = View.VISIBLE
                binding.searchView.setExpanded(false, true)
                // The search box widens to its parent's measured width (for example 360 px), and
                // the input takes focus when the animation ends.
                animateCartWidth((binding.cartView.parent as View).measuredWidth, true)
                fadeHeader(true)
            }
        }
        binding.searchResults.layoutManager = LinearLayoutManager(activity)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Non-empty text counts only while the overlay is shown: the tabs and cart button
                // go away and the presenter searches, answering in onItemsLoaded. Clearing the box
                // while the input has focus is handled like a tap on the overlay.
                if (s.isNotEmpty() && binding.searchOverlay.visibility == View.VISIBLE) {
                    setTabsVisible(false)
                    animateCartBar(true, true)
                    menuPresenter.setSearchText(s.toString())
                } else if (s.isEmpty() && binding.searchInput.hasFocus()) {
                    NewMenuClickListener(this@NewMenuFragment, 0).onClick(binding.searchOverlay)
                }
            }
        })
    }

    override fun setupTranslations() {
        binding.titleText.text = AppCache.getInstance().translate("menu", "Menu")
        binding.searchInput.hint = AppCache.getInstance().translate("search_here", "Search")
        binding.checkoutText.text = AppCache.getInstance().translate("no_item_found", "No item found")
    }

    /** The shimmer stands in for the categories until the menu has some. */
    fun showEmptyState() {
        // A categoryCount of 0 shows the shimmer; any other count hides it with GONE, which frees
        // its space.
        binding.categoryShimmer.visibility = if (menuPresenter.categoryCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * The menu's categories (from the presenter, on any thread): the tabs and pages follow, through
     * the first commit's MenuCallbackRunnable; isChecked keeps the tab where it is.
     */
    override fun onFilterToggled(isChecked: Boolean, items: List<*>?) {
        // The unchecked cast expects a list of MenuCategory. A null list becomes empty, and the
        // copy keeps the runnable's list apart from later changes to the presenter's list.
        @Suppress("UNCHECKED_CAST")
        val menuCategories = ArrayList((items as List<MenuCategory>?) ?: emptyList())
        // A detached fragment, which has no activity, drops the update.
        val activity = activity as BaseActivity? ?: return
        activity.runOnUiThread(MenuCallbackRunnable(activity, this, menuCategories, isChecked))
    }

    /** Rebuilds the pager and its tabs, on the tab the customer is on. */
    fun scheduleRefresh() {
        // Without a view, either not created yet or already destroyed, nothing is scheduled.
        val view = view ?: return
        // Posted, so it runs after the current frame's work. The page index is read then, and once
        // both setup steps have run, setCurrentItem(current, false) returns to it (for example
        // page 3) without a scroll animation.
        view.post {
            val current = binding.categoryPager.currentItem
            MenuTabSetupRunnable(this, 1).run()
            MenuTabSetupRunnable(this, 0).run()
            binding.categoryPager.setCurrentItem(current, false)
        }
    }

    /**
     * Shows the category with this id, after the rebuild and the return to the last tab that
     * MenuCallbackRunnable posts (60 ms); before the categories are there, it is kept for them.
     */
    fun selectCategory(categoryId: String) {
        val view = view ?: run { selectedCategoryId = categoryId; return }
        view.postDelayed({
            // indexOfFirst gives -1 when no category matches. For categories a, b, c and id c, the
            // pager moves to position 2. For id d, or before the pager has an adapter, the id is
            // kept in selectedCategoryId instead.
            val position = menuPresenter.menuCategories.indexOfFirst { it.id == categoryId }
            if (position >= 0 && binding.categoryPager.adapter != null) {
                binding.categoryPager.setCurrentItem(position, false)
            } else {
                selectedCategoryId = categoryId
            }
        }, 60)
    }

    /** Opens the item with this id (the presenter finds its category, then onSearchQueryChanged opens it). */
    fun selectMenuItem(menuItemId: String) = menuPresenter.showToast(menuItemId)

    fun openUrl(uri: Uri) {
        try {
            // With no app to handle ACTION_VIEW, startActivity throws ActivityNotFoundException;
            // it is caught and printed, and the tab stays open.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTabsVisible(visible: Boolean) {
        binding.categoryTabs.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun fadeHeader(fadeOut: Boolean) {
        // Only alpha changes, over 200 ms, so the header keeps its layout space.
        binding.headerContent.animate().alpha(if (fadeOut) 0f else 1f).setDuration(200).start()
    }

    /** Widens or narrows the search box; the search input takes (or gives up) the focus when done. */
    fun animateCartWidth(targetWidth: Int, focus: Boolean) {
        // The animation starts from the box's current width, so a call made mid-animation
        // continues from where the box is. Each frame writes layoutParams.width and asks for a
        // layout.
        val animator = ValueAnimator.ofInt(binding.searchBox.width, targetWidth)
        animator.addUpdateListener {
            binding.searchBox.layoutParams.width = it.animatedValue as Int
            binding.searchBox.requestLayout()
        }
        animator.addListener(BindingFocusListener(focus, this))
        animator.setDuration(200).start()
    }

    /** The cart button: hidden while searching, else shown with the cart's count when it holds items. */
    fun animateCartBar(hidden: Boolean, animate: Boolean) {
        val count = AppCache.getInstance().cartItemCount
        // The button shows only when it isn't hidden, the cart holds at least one item, and the
        // brand isn't menu-only. A count of 3 shows it; a count of 0, or menuOnly, hides it. The
        // badge below follows the count alone.
        val shown = !hidden && count > 0 && !AppCache.getInstance().application.attributes.menuOnly
        binding.countText.text = count.toString()
        binding.countText.visibility = if (count > 0) View.VISIBLE else View.GONE
        // With animate false the duration is 0 ms, so the alpha jumps straight to its value.
        binding.cartFrame.animate().alpha(if (shown) 1f else 0f).setDuration(if (animate) 200 else 0).start()
        binding.cartFrame.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun updateTabAlpha() {
        binding.headerContent.alpha = tabAlpha
    }

    /** A new margin only: the app bar reports its offset on each layout, and an unchanged margin asks for none. */
    fun setBottomMargin(view: View, margin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // For example, with a margin of 24 set twice, the second call returns without a layout
        // pass.
        if (params.bottomMargin != margin) {
            params.bottomMargin = margin
            view.requestLayout()
        }
    }

    /** Search results replace the pages; none shows the empty state. */
    override fun onItemsLoaded(menuItems: ArrayList<MenuItem>) {
        activity?.runOnUiThread {
            // An empty result hides the list and shows the empty view; the adapter is still
            // replaced, with the empty list.
            binding.searchResults.visibility = if (menuItems.isEmpty()) View.GONE else View.VISIBLE
            binding.searchEmptyView.visibility = if (menuItems.isEmpty()) View.VISIBLE else View.GONE
            binding.searchResults.adapter = MenuItemAdapter2(activity, menuPresenter, menuItems)
        }
    }

    /** An item found by id (a deep link, the popup): the item screen opens it. */
    override fun onSearchQueryChanged(oldText: String, newText: String) {
        val activity = activity ?: return
        // MenuTask runs on the UI thread with both strings; onItemMoved passes the category id and
        // item id here as oldText and newText.
        activity.runOnUiThread(MenuTask(this, activity, oldText, newText, 2))
    }

    /** An item went into the cart straight from a page: the cart count follows. */
    override fun onItemViewed(menuItem: MenuItem) {
        val activity = activity as MainActivity? ?: return
        // The feedback and the cart button both touch views, so they run on the UI thread; the
        // button shows, animated, if the cart now holds items.
        activity.runOnUiThread {
            PopularNowFragment.showAddedToCartFeedback(activity)
            animateCartBar(false, true)
        }
    }

    override fun onItemImageClicked(menuItem: MenuItem, imageView: ImageView) = onItemViewed(menuItem)

    /** An item that needs its choices: the item screen opens it. */
    override fun onItemMoved(menuCategory: MenuCategory, menuItem: MenuItem) = onSearchQueryChanged(menuCategory.id, menuItem.id)

    override fun onItemCategoryChanged(menuCategory: MenuCategory, menuItem: MenuItem) = onItemMoved(menuCategory, menuItem)

    override fun onCouponApplied(couponId: String) {
        // The coupon id becomes the message of an alert with an empty title, shown on the UI
        // thread.
        activity?.runOnUiThread { (activity as BaseActivity?)?.showAlertDialog("", couponId) }
    }

    /**
     * The slider presenter's callbacks are reused here: a title is taken as a category id, an
     * error message as an item id, and a URI is opened in another app.
     */
    override fun onSlideTitleChanged(title: String) = selectCategory(title)
    override fun handleUri(uri: Uri) = openUrl(uri)
    override fun onSlideError(message: String) = selectMenuItem(message)

    // The menu tab's layout holds no slider: the slides are kept by the slider presenter only.
    override fun onSlidesLoaded(slides: ArrayList<Slide>) = showSlides(slides)
    fun showSlides(slides: ArrayList<Slide>) {}
    override fun onSlidesFailed(slides: ArrayList<Slide>) {}
    override fun onSlidesEmpty() {}

    override fun setMenuItemsAdapter(adapter: MenuItemAdapter) {}
    override fun onScrollStateChanged(idle: Boolean, scrolled: Boolean) {}

    override fun setPresenter(presenter: Any?) {
        menuPresenter = presenter as MenuView
    }

    /**
     * Forwarded to the host when it is a BaseActivity; nothing happens while the fragment is
     * detached.
     */
    override fun setCartExpiry() {
        (activity as BaseActivity?)?.setCartExpiry()
    }

    override fun translateText(text: String): String? = AppCache.getInstance().translate(text)

    override fun onFavoritesToggled(isChecked: Boolean, favorites: ArrayList<Favorite>) {
        // When signed in, the pager adapter rebinds every page on the UI thread; when signed out,
        // this callback does nothing.
        if (AuthState.instance.isLoggedIn) activity?.runOnUiThread { pagerAdapter?.notifyDataSetChanged() }
    }

    override fun onResume2() {}
    override fun onPause2() {}
    override fun onRefresh() {}
    override fun onSearchChanged(searchQuery: String?) {}
    override fun onSelectionChanged(isChecked: Boolean, position: Int) {}
    override fun onCategoryClicked(menuCategory: MenuCategory) {}
    override fun onCategoryChanged(position: Int, menuCategory: MenuCategory) {}
    override fun onItemClicked(menuItem: MenuItem) {}
    override fun onItemLongClicked(menuItem: MenuItem) {}
    override fun onModifiersChanged(position: Int, componentModifierItems: List<ComponentModifierItem>, groupPosition: Int, itemPosition: Int) {}
    override fun onComponentsChanged(position: Int, componentModifierItems: List<ComponentModifierItem>, groupPosition: Int) {}
    override fun onOptionSelected(categoryId: String, optionId: String) {}
    override fun onSearchResult(isFound: Boolean, searchQuery: String) {}
    override fun onAmountChanged(amount: Double) {}
    override fun onBackPressed() {}
    override fun onItemAddedToCategory(menuItem: MenuItem?, menuCategory: MenuCategory?, amount: Double) {}
    override fun onError(errorMessage: String) {}
    override fun onCartUpdated() {}
    override fun onStoreChanged(store: Store) {}
    override fun onCouponRemoved(couponId: String) {}
    override fun onCampaignSelected(campaign: Campaign) {}
    override fun onTabSelected(position: Int) {}
    override fun onCampaignsLoaded(campaigns: List<Campaign>) {}
    override fun onPopularLoaded(menuItems: ArrayList<MenuItem>) {}
    override fun onFavoritesLoaded(menuItems: ArrayList<MenuItem>) {}
    override fun addItemToCart(menuItem: MenuItem) {}
}
