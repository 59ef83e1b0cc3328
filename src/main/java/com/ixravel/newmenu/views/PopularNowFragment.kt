/*
 * Shows a two-column grid of menu items that arrive as JSON in the navigation arguments, and
 * answers the MenuPresenter callbacks for that grid. onCreate decodes the list and builds a
 * MenuPresenter2 bound to this fragment. onCreateView builds the binding around the itemsList
 * RecyclerView, and onViewCreated then starts the presenter. setupViews attaches a
 * PopularMenuItemAdapter that shares the same list and presenter. Item callbacks forward to
 * MainActivity, to analytics, or to the shared added-to-cart feedback, and many other callbacks
 * are left empty here.
 */
package com.ixravel.newmenu.views

import config.AnalyticsManager
import analytics.AnalyticsTask
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.PopularNowArgs
import app.cache.AppCache
import app.cache.OrderAnalytics
import com.foodbasics.hamburgini.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import databinding.NewMenuFragmentBinding
import y9.ViewHelper
import app.menu.MenuPresenter
import app.menu.MenuPresenter2
import base.BaseFragment

class PopularNowFragment : BaseFragment(), MenuPresenter {
    companion object {
        @JvmStatic fun showAddedToCartFeedback(activity: MainActivity) {
            // vibrate and inform user of added to cart
            val v = activity
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists only from API 26 (O), so the buzz lasts 500 ms there and
            // falls back to the older duration-only call for 100 ms on earlier devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(100)
            }
            // The order is fixed: open dialogs close first, then the translated toast shows
            // (falling back to the English text), and only then does the cart open.
            activity.dismissDialogs()
            Toast.makeText(
                activity,
                AppCache.instance.translate("item_added_to_cart", "Item added to cart"),
                Toast.LENGTH_SHORT
            ).show()
            activity.showCart()
        }
    }

    /**
     * navArgs reads the fragment arguments lazily, so its first use in onCreate needs the
     * arguments to be set.
     */
    val viewModel: PopularNowArgs by navArgs()
    /**
     * Decoded once in onCreate and handed by reference to the adapter; it stays nullable because
     * Gson can return null for the JSON.
     */
    var menuItems: ArrayList<MenuItem>? = null
    var menuItemAdapter: PopularMenuItemAdapter? = null
    /**
     * Created in onCreate and started only in onViewCreated; using it before onCreate throws.
     */
    lateinit var menuPresenter: MenuPresenter2
    /**
     * Assigned in onCreateView, so code that reads it must run after the view exists.
     */
    lateinit var binding: NewMenuFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TypeToken keeps the generic ArrayList<MenuItem> type at runtime, so Gson builds MenuItem
        // objects rather than generic maps.
        val typeOfObjectsList = object : TypeToken<ArrayList<MenuItem?>?>() {}.type
        this.menuItems =
            Gson().fromJson(viewModel.menuItemsJson, typeOfObjectsList)
        menuPresenter = MenuPresenter2(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_popular_now, container, false)

        val __itemsList = root.findViewById<RecyclerView>(R.id.itemsList)
        // Fails fast with the resource name, because the binding cannot be built without the item
        // list view.
        if (__itemsList == null) {
            val missingId = root.resources.getResourceName(R.id.itemsList)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }

        // The layout root must be a ConstraintLayout or this cast throws; the same root is passed
        // both as the binding root and as a second view argument.
        binding = NewMenuFragmentBinding(root as ConstraintLayout, __itemsList, root, 10)
        return binding.root
    }

    /**
     * The empty overrides in this class only satisfy MenuPresenter; the events they receive are
     * ignored on this screen.
     */
    override fun setupFonts() {

    }

    override fun setupTranslations() {

    }

    override fun setPresenter(presenter: Any?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Started only here, so binding is already set by the time the presenter calls back into
        // this fragment.
        menuPresenter.start()
    }

    override fun onTabSelected(index: Int) {

    }

    override fun onBackPressed() {

    }

    override fun setCartExpiry() {
        // A host that is not a MainActivity makes the cast throw, and that is caught and logged
        // like any other failure.
        try {
            (activity as MainActivity?)?.setCartExpiry()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCategoryClicked(menuCategory: MenuCategory) {

    }

    override fun onSearchChanged(text: String?) {

    }

    override fun setupViews() {
        try {
            // Setup only proceeds while the fragment is attached; a null activity skips it
            // entirely.
            val activity = activity as MainActivity?
            activity?.let {
                menuItemAdapter = PopularMenuItemAdapter(activity, menuItems, menuPresenter)
                // Two columns; the adapter gets the menuItems list decoded in onCreate.
                val layoutManager = GridLayoutManager(activity, 2)
                binding.itemsList.layoutManager = layoutManager
                binding.itemsList.adapter = menuItemAdapter
                // Calling notifyDataSetChanged right after attaching the adapter redraws the grid
                // from the current list.
                menuItemAdapter!!.notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onItemLongClicked(menuItem: MenuItem) {

    }

    /**
     * Shows the added-to-cart feedback (vibration, toast, cart); runOnUiThread runs it at once if
     * already on the main thread, otherwise it is posted there.
     */
    override fun onItemViewed(menuItem: MenuItem) {
        try {
            val mainActivity = activity as MainActivity?
            if (mainActivity != null) {
                mainActivity.runOnUiThread(Runnable {
                    showAddedToCartFeedback(mainActivity)
                })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onPause2() {

    }

    override fun onResume2() {

    }

    override fun onFavoritesLoaded(menuItems: ArrayList<MenuItem>) {

    }

    override fun onPopularLoaded(menuCategories: ArrayList<MenuItem>) {

    }

    override fun onFilterToggled(checked: Boolean, filters: List<*>?) {

    }

    override fun onItemsLoaded(searchedMenuItems: ArrayList<MenuItem>) {

    }

    override fun onStoreChanged(store: Store) {

    }

    /**
     * requireContext throws if the fragment is detached; the analytics task runs on the manager's
     * executor instead of inside the click handler.
     */
    override fun onItemClicked(menuItem: MenuItem) {
        requireContext().let {
            val analyticsManager = AnalyticsManager.getInstance()
            analyticsManager.getExecutor().execute(AnalyticsTask(analyticsManager, menuItem, it, 4))
        }
    }

    /**
     * Image taps take the same path as onItemViewed, so they also trigger the added-to-cart
     * feedback.
     */
    override fun onItemImageClicked(menuItem: MenuItem, view: ImageView) {
        onItemViewed(menuItem)
    }

    /**
     * The activity is read again inside the Runnable, so if the fragment detaches before it runs,
     * the search call does nothing.
     */
    override fun onSearchQueryChanged(categoryId: String, menuItemId: String) {
        activity?.runOnUiThread(Runnable {
            (activity as MainActivity?)?.searchMenuItem(categoryId, menuItemId)
        })

    }

    override fun onAmountChanged(itemCount: Double) {

    }

    override fun onItemMoved(menuCategory: MenuCategory, menuItem: MenuItem) {

    }

    override fun onSelectionChanged(checked: Boolean, position: Int) {

    }

    override fun onItemCategoryChanged(menuCategory: MenuCategory, menuItem: MenuItem) {
        // As in onSearchQueryChanged, a detached fragment turns this into a no-op once the
        // Runnable runs.
        activity?.runOnUiThread(Runnable {
            (activity as MainActivity?)?.showMenuItem(menuCategory, menuItem)
        })
    }

    override fun onItemAddedToCategory(
        menuItem: MenuItem?,
        menuCategory: MenuCategory?,
        qty: Double
    ) {
        // menuItem!! throws when a null item arrives; context is null when the fragment is
        // detached and is passed on unchanged.
        OrderAnalytics.instance.logAddToCart(
            context,
            menuItem!!,
            menuCategory,
            qty,
            1
        )
    }

    override fun onCampaignSelected(cyteRex: Campaign) {

    }

    override fun onCampaignsLoaded(latestOffers: List<Campaign>) {

    }

    override fun onCouponApplied(message: String) {

    }

    override fun onCouponRemoved(address: String) {

    }

    override fun onRefresh() {

    }

    override fun onError(error: String) {

    }

    override fun onSearchResult(found: Boolean, message: String) {

    }

    override fun onFavoritesToggled(favorite: Boolean, favorites: ArrayList<Favorite>) {

    }

    override fun logEvent(
        category: String?,
        action: HashMap<String, String>?,
        label: String?,
        value: Double
    ) {

    }

    /**
     * Returns null when no activity is attached, so callers must handle a missing translation.
     */
    override fun translateText(key: String): String? {
        activity?.let {
            return ViewHelper.getString(it, key)
        }
        return null
    }

    override fun onCategoryChanged(
        position: Int,
        menuCategory: MenuCategory
    ) {
    }

    override fun onComponentsChanged(
        productId: Int,
        componentModifierItems: List<ComponentModifierItem>,
        productQuantity: Int
    ) {
    }

    override fun onModifiersChanged(
        productId: Int,
        componentModifierItems: List<ComponentModifierItem>,
        componentId: Int,
        index: Int
    ) {
    }

    override fun onCartUpdated() {
    }

    override fun addItemToCart(menuItem: MenuItem) {
    }

    override fun onOptionSelected(key: String, value: String) {
        // Persists the selected option through ViewHelper; requireContext throws if the fragment
        // is detached.
        ViewHelper.putString(requireContext(), key, value)
    }

}
