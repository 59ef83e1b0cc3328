/*
 * Shows one menu item on its own screen: its image, texts, sizes, combo components, notes,
 * quantity and total, with adding to the cart handled through a presenter. onViewCreated opens the
 * item either by barcode, which the presenter fetches, or by an index into the cached menu items.
 * The presenter created in onCreate does the loading and pricing and answers through the
 * MenuPresenter overrides near the end, each of which forwards to a local method. Most view
 * updates are posted to the host activity's UI thread as task objects. menuItemSelected and the
 * selected size and item ids are shared between updateSizeButtons, updateComboViews and
 * applySandwichOnly, and the sizes must be rendered before the combo lists.
 */
package com.ixravel.menu.views

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.foodbasics.hamburgini.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.menu.adapters.CombosListAdapter
import com.ixravel.menu.viewholders.ModifierItemViewHolder
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.Translated
import com.ixravel.solosdk.api.models.objects.VisibilityConfig
import app.ui.click.ClickDispatcher
import analytics.AnalyticsTask as AnalyticsLogTask
import app.AppHelper
import app.bindings.StoreScreenBinding
import app.views.callbacks.DialogDismissListener
import base.BaseFragment
import core.ErrorMessageTask
import editors.NotesEditorActionListener
import app.constants.PaymentConstants
import handlers.SizeSelectionHandler
import app.cache.AppCache
import app.cache.LanguageManager
import app.cache.MapMarkers
import app.cache.PriceFormatter2
import app.cache.AuthState.INSTANCE as UserManager
import images.ImageLoader
import menu.IngredientAdapter
import menu.ModifierGroupAdapter
import menu.SizeAdapter
import app.menu2.ComboRefreshTask as ComboSelectionTask
import app.menu2.ComboUpdateTask
import app.menu2.MenuItemFragmentArgs
import y9.ViewHelper
import app.menu.MenuPresenter
import app.menu.MenuPresenter2
import app.menu.MenuView
import app.callbacks2.DispatchTask
import sizes.SizePositionListener
import config.AnalyticsManager
import app.query.MenuTask
import utils.SafeCall
import java.util.Locale

/**
 * Serves as the screen and also as the presenter's listener: menuPresenter is created in onCreate,
 * may be replaced through setPresenter, and calls back into this class through the overrides that
 * forward to local methods.
 */
class MenuItemFragment : BaseFragment(), MenuPresenter {
    /**
     * Members
     */
    @JvmField var menuItemSelected: MenuItem? = null
    /**
     * Cached the first time applySandwichOnly finds the sandwich item, so later toggles reuse it
     * instead of looking it up again by selectedItemId.
     */
    var sandwichOnlyItem: MenuItem? = null
    @JvmField var menuCategory: MenuCategory? = null
    var modifierAdapter: SizeAdapter? = null
    @JvmField var modifierGroupsAdapter: ModifierGroupAdapter? = null
    @JvmField var ingredientsAdapter: IngredientAdapter? = null
    @JvmField var combosAdapter: CombosListAdapter? = null
    var imageLoader: ImageLoader? = null
    /**
     * ModifierItemListener sets this back to false after each presenter modifier change.
     */
    @JvmField var modifierChangeInProgress = false
    var lastPosition: Int = 0
    @JvmField var isLoading: Boolean = false
    lateinit var binding: StoreScreenBinding
    lateinit var menuPresenter: MenuView
    /**
     * Only the first non-null value given to setMenuItemJson is kept; applySandwichOnly parses it
     * into a MenuItem with Gson when savedMenuItem is null.
     */
    var pendingMenuItemJson: String? = null
    /**
     * Id of the size currently marked selected, written by updateSizeButtons and compared with the
     * presenter's selectedSizeId in onSizeChanged.
     */
    var selectedModifierId: String? = null
    @JvmField var isLoaded: Boolean = false
    @JvmField var isSetupDone: Boolean = false
    /**
     * Mirrors the last total passed to setTotalPrice, kept as a raw number next to the formatted
     * text.
     */
    @JvmField var currentPrice: Double = 0.0
    @JvmField var savedMenuItem: MenuItem? = null

    /**
     * navArgs reads the arguments Bundle lazily on first access; barcodeScan, barcodeItem and
     * index decide how onViewCreated opens the item.
     */
    val pageState: MenuItemFragmentArgs by navArgs()

    /**
     * Stays -1 unless the screen was opened by index, in which case it holds pageState.index.
     */
    @JvmField var selectedMenuItemIndex = -1
    /**
     * Id of the first item of the combo's sandwich component, found by updateComboViews and used
     * by applySandwichOnly to look up the sandwich-only item; empty until such a component is
     * shown.
     */
    var selectedItemId = ""
    /**
     * Holds the first size's id once the size titles are written, so updateSizeButtons rewrites
     * the titles only when a different item arrives.
     */
    var selectedSizeModifierId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // imageLoader is set only when the host is a MainActivity; with any other host it
            // stays null and onItemAddedToCart skips the add-to-cart animation.
            SafeCall.ifNotNull(it as? MainActivity) { mainActivity -> imageLoader = mainActivity }
        }
        // Created here so the presenter exists before onViewCreated starts it and hands it the
        // item.
        menuPresenter = MenuPresenter2(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = StoreScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentMain
            .setBackgroundResource(R.color.page_background_color)

        // The presenter is started before either opening path below gives it an item.
        menuPresenter.start()

        // Cleared for each new view so the first updateSizeButtons call writes the size titles.
        selectedSizeModifierId = ""

        // The cast sits inside the try: a host that is not a BaseActivity throws
        // ClassCastException, which is caught and printed, and no loading dialog is shown.
        try {
            (activity as BaseActivity?)?.let { baseActivity ->
                if (AppHelper.getAppKey().equals("YOUR_APP_KEY", ignoreCase = true)) {
                    baseActivity.showLoadingDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A non-empty barcodeScan takes precedence over the index; nothing is drawn on this path
        // until the presenter calls back with the fetched item.
        if (pageState.barcodeScan.isNotEmpty()) {
            menuPresenter.setFromMenuList(false)
            if (pageState.barcodeItem.isNotEmpty()) {
                menuPresenter.setBarcodeItem(pageState.barcodeItem)
            }
            menuPresenter.fetchMenuItemByBarcode(false, pageState.barcodeScan)
        } else if (pageState.index != -1) {
            //open the item at the given index of the cached menu items
            selectedMenuItemIndex = pageState.index
            val allMenuItems = AppCache.getInstance().menuItems
            // The index path needs a non-null cache and an index below its size, otherwise the
            // screen stays empty; for example index 3 with 10 cached items opens the fourth item.
            if (allMenuItems != null && selectedMenuItemIndex < allMenuItems.size) {
                val selectedItem = allMenuItems[selectedMenuItemIndex] as MenuItem
                menuPresenter.setFromMenuList(true)
                // The same item is given to the presenter as both the original and the current
                // item before anything is drawn.
                menuPresenter.setOriginalMenuItem(selectedItem)
                menuPresenter.setMenuItem(selectedItem)
                // Display reads the item and category back from the presenter, not selectedItem,
                // so it shows what setMenuItem stored; the fuller details are requested only after
                // this first render.
                displayMenuItem(menuPresenter.menuItem)
                showMenuItemDetails(menuPresenter.menuCategory, menuPresenter.menuItem)
                menuPresenter.loadMenuItemDetails()
            }
        }
    }


    /**
     *  Custom Methods
     */

    override fun setupTranslations() {
        (binding.mealDealsTabs.mealDealButton as SegmentedButton).text =
            AppCache.getInstance().getTranslation("meal_deal", "Meal Deal")
        // The second argument is the text used when no translation exists; the ingredients label
        // uses the form without one.
        binding.sizesLabel.text =
            AppCache.getInstance().getTranslation("pick_meal_size_caps", "PICK MEAL SIZE")
        binding.ingredientsLabel.text = AppCache.getInstance().getTranslation("ingredients")
    }

    override fun setupFonts() {
    }

    override fun setupViews() {
        try {
            activity?.let {
                //appbar elevation animator
                binding.appbar.stateListAnimator = AnimatorInflater.loadStateListAnimator(it, R.animator.appbar_elevation)

                // All three lists scroll vertically in their own LinearLayoutManager.
                binding.sizesRecyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                binding.modifierGroupsRecyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                (binding.modifierGroupsRecyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
                binding.ingredientsRecyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The notes label, field and editor action listener are set up only when the app setting
        // enables cart item notes; otherwise both views are removed from layout.
        if (AppCache.getInstance().appSettings.isCartItemsNotesEnabled) {
            binding.notesLabel.visibility = View.VISIBLE
            binding.notesContainer.visibility = View.VISIBLE
            binding.notesLabel.text = AppCache.getInstance().getTranslation("notes_caps", "NOTES")
            binding.etItemNotes.hint = AppCache.getInstance().getTranslation("type_your_notes_here")
            binding.etItemNotes.setOnEditorActionListener(NotesEditorActionListener(this, 1))
        } else {
            binding.notesLabel.visibility = View.GONE
            binding.notesContainer.visibility = View.GONE
        }

        //minus button
        binding.minus.setOnClickListener(
            DialogDismissListener(this, 8)
        )

        //plus button
        binding.plus.setOnClickListener(
            ClickDispatcher(this, 14)
        )

    }

    override fun setPresenter(presenter: Any?) {
        // Replaces the presenter built in onCreate; the argument must be a MenuView or the cast
        // throws.
        menuPresenter = presenter as MenuView
    }

    fun setTotalPrice(item: Double) {
        // The text is formatted with PriceFormatter2, while the unformatted amount goes to
        // currentPrice.
        binding.total.text = PriceFormatter2.formatPrice(item)
        currentPrice = item
    }

    /**
     * Updates the cart badge on whichever host type is present, then on the UI thread vibrates,
     * dismisses dialogs, shows a toast, starts the image animation and finally leaves the screen;
     * any exception is caught and printed.
     */
    fun onItemAddedToCart(menuItem: MenuItem) {
        try {
            if (activity is MainActivity) {
                (activity as MainActivity).updateCartCount(AppCache.getInstance().cartCount)
            }
            if (activity is NavigationActivity) {
                (activity as NavigationActivity).updateCartCount(AppCache.getInstance().cartCount)
            }
            (activity as? BaseActivity)?.let { baseActivity ->
                baseActivity.runOnUiThread {
                    //vibrate
                    val vibrator = baseActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // API 26 and up use a 500 ms one-shot effect at default amplitude; older
                    // devices use the plain 100 ms vibrate call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(100)
                    }

                    //dismiss dialogs
                    baseActivity.dismissDialogs()

                    Toast.makeText(
                        baseActivity,
                        AppCache.getInstance().getTranslation("item_added_to_cart"),
                        Toast.LENGTH_SHORT
                    )
                        .show()

                    // Runs only when imageLoader was set in onCreate, animating the item's image
                    // URL from the screen's main image view.
                    imageLoader?.let { loader ->
                        val imageView = binding.image
                        val imageUrl = menuItem.attributes.image
                        MapMarkers.dpToPx(baseActivity, 16)
                        loader.animateAddToCart(imageView, imageUrl)
                    }

                    // The back press comes last, after the toast and the animation have been
                    // started.
                    activity?.onBackPressed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onItemEdited(
        item: MenuItem?,
        category: MenuCategory?,
        totalPrice: Double
    ) {
    }

    fun setMainCategories(b: Boolean, mainCategories: List<Any?>?) {
    }

    fun showSearchResults(searchedMenuItems: ArrayList<MenuItem>) {}

    fun showMenuItems(menuItems: ArrayList<MenuItem>) {
    }

    fun showCategoryItems(menuCategories: ArrayList<MenuItem>) {
    }

    fun showLatestOffers(latestOffers: List<Campaign>) {
    }

    /**
     * Once a value is stored, later calls leave it unchanged.
     */
    fun setMenuItemJson(barCodeUrl: String?) {
        if (pendingMenuItemJson == null) {
            pendingMenuItemJson = barCodeUrl
        }
    }

    fun setStore(store: Store) {

    }

    fun openMenuItemById(categoryId: String, menuItemId: String) {

    }

    fun setAddress(address: String) {
    }

    fun onMenuLoaded() {

    }

    fun onFavoriteUpdated(include: Boolean, message: String) {
    }

    fun savePreference(key: String, value: String) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must be called while it is.
        ViewHelper.putString(
            requireContext(), key, value
        )
    }

    fun onComboComponentsUpdated(position: Int, componentModifierItems: List<ComponentModifierItem>, suffixCount: Int) {
        // Posts a ComboSelectionTask to the host's UI thread; nothing happens without an activity,
        // and a non-BaseActivity host throws inside the try and is only printed.
        try {
            (activity as BaseActivity?)?.let {
                it.runOnUiThread(
                    ComboSelectionTask(this, position, componentModifierItems, suffixCount)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logViewItem(menuItem: MenuItem) {
        // requireContext throws before anything is queued if the fragment is detached; the
        // analytics task itself runs on AnalyticsManager's background executor, off the UI thread.
        requireContext().let { context ->
            val analyticsManager = AnalyticsManager.getInstance()
            analyticsManager.backgroundExecutor
                .execute(AnalyticsLogTask(analyticsManager, menuItem, context, 4))
        }
    }


    fun showImagePreview(menuItem: MenuItem, view: ImageView) {
    }

    fun showMenuItemDetails(menuCategory: MenuCategory, menuItem: MenuItem) {
        // Posts a MenuTask to the host's UI thread; with no activity attached nothing is shown.
        try {
            (activity as BaseActivity?)?.let {
                it.runOnUiThread(MenuTask(menuItem, this, it, menuCategory, 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun openMenuItem(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    fun onSizeChanged() {
        // Reloads only when the presenter's selected size differs from selectedModifierId; the
        // presenter's item for that size becomes current and is shown again, which needs
        // menuCategory to be set.
        if (menuPresenter.selectedSizeId != selectedModifierId) {
            val menuItem = menuPresenter.getMenuItemForSize(selectedModifierId)
            menuPresenter.updateMenuItem(menuItem)
            showMenuItemDetails(menuCategory!!, menuItem)
        }
    }

    override fun logEvent(
        key: String?, attributes: HashMap<String, String>?, key1: String?,
        value: Double) {
        // Forwarded only while attached, and the host must be a BaseActivity for the cast to
        // succeed.
        if (activity != null) {
            (activity!! as BaseActivity).logEventAttributesMetric(key, attributes, key1, value)
        }
    }


    fun onCategorySelected(position: Int, menuCategory: MenuCategory) {

    }

    fun onCombosChanged() {
        try {
            (activity as BaseActivity?)?.let {
                // updateComboViews touches views, so it is posted to the UI thread rather than run
                // on the caller's thread.
                it.runOnUiThread {
                    updateComboViews()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setCartExpiry() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).setCartExpiry()
        }
    }

    fun setDefaultCategory(menuCategory: MenuCategory) {
    }


    fun onFavoritesLoaded(result: Boolean, favorites: ArrayList<Favorite>) {

    }

    fun showMessage(message: String) {
        // Unlike the methods that post tasks, this runs on the calling thread, dismissing dialogs
        // before the toast appears.
        try {
            (activity as BaseActivity?)?.let {
                it.dismissDialogs()
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setModifierGroupExpanded(isProduction: Boolean, isSelected: Int) {
        // Stores isProduction as the expanded state under key isSelected, then rebinds only that
        // row; modifierGroupsAdapter must already be set.
        val adapter = modifierGroupsAdapter!!
        adapter.expandedGroups.put(isSelected, isProduction)
        adapter.notifyItemChanged(isSelected)
    }

    fun onItemUpdated() {
        // Dismisses dialogs, leaves the screen, then shows the toast on the activity, which
        // outlives the closed screen.
        try {
            (activity as BaseActivity?)?.let {
                it.dismissDialogs()
                it.onBackPressed()
                Toast.makeText(it, AppCache.getInstance().getTranslation("item_updated"), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showError(error: String) {
        try {
            (activity as BaseActivity?)?.let {
                // Posted to the UI thread as an ErrorMessageTask; without a host activity the
                // error is dropped.
                it.runOnUiThread(ErrorMessageTask(it, error, 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logAddToCart() {
        // The event is logged only after PaymentConstants.addToCartBundle has been filled, and
        // that bundle is sent as the event's parameters.
        if (PaymentConstants.addToCartBundle != null) {
            try {
                activity?.let {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                    firebaseAnalytics.logEvent("add_to_cart_event", PaymentConstants.addToCartBundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    fun getPreference(key: String): String? {
        // Returns null when no host activity is attached.
        activity?.let {
            return ViewHelper.getString(it, key)
        }; return null
    }

    fun onCyteRexSelected(cyteRex: Campaign) {
    }

    fun setQuantity(from: Int) {
        // The minus button is disabled at quantity 1: from = 1 makes it unclickable and tints it
        // with the fixed colour literal, while from = 2 makes it clickable and tints it with the
        // app's primary colour.
        binding.minus.isFocusable = from != 1
        binding.minus.isClickable = from != 1
        val buttonColor = if (from != 1) {
            AppCache.getInstance().primaryColor
        } else {
            "#BEBEBE"
        }
        binding.minus.setColorFilter(Color.parseColor(buttonColor), PorterDuff.Mode.SRC_IN)
        //set quantity
        binding.quantity.text = PriceFormatter2.localizeDigits(from.toString())
    }

    fun displayMenuItem(menuItem: MenuItem) {
        try {
            (activity as BaseActivity?)?.let {
                // Posted to the UI thread as a DispatchTask built from this fragment, the item and
                // the activity.
                it.runOnUiThread(
                    DispatchTask(this, menuItem, it, 5)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onComboComponentItemsUpdated(i: Int, componentModifierItems: List<ComponentModifierItem>, suffixCount: Int, subItemIndex: Int) {
        // Same posting pattern as onComboComponentsUpdated, with the extra subItemIndex carried
        // into a ComboUpdateTask.
        try {
            (activity as BaseActivity?)?.let { baseActivity ->
                baseActivity.runOnUiThread(
                    ComboUpdateTask(this, i, componentModifierItems, suffixCount, subItemIndex)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /***
     * Interface Listeners
     */
    override fun onItemLongClicked(menuItem: MenuItem) {
        // A logged-out user always gets the second colour, even when the item's id is among
        // favoriteIds.
        if (UserManager.isLoggedIn() && AppCache.getInstance().favoriteIds.contains(menuItem.id)) {
            //item is favorite already mark heart as red
            binding.favoriteIcon.setColorFilter(Color.parseColor("#F22424"))
        } else {
            //item is not a favorite mark heart as gray
            binding.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
        }
    }

    /**
     * local methods
     */

    fun updateComboViews() {
        // For a combo item with combo entries, picks the entry that matches the selected size,
        // prices its components through the presenter, labels the sandwich-only button and
        // rebuilds the combo list; menuItemSelected must be set, and non-combo items or empty
        // combo lists just hide both lists.
        if (!menuItemSelected!!.isCombo) {
            binding.combosList.visibility = View.GONE
            binding.yourWayList.visibility = View.GONE
            return
        }
        if (menuItemSelected!!.combo.isEmpty()) {
            binding.yourWayList.visibility = View.GONE
            binding.combosList.visibility = View.GONE
            return
        }
        var selectedSizeIndex = 0
        // The selected size is read only while the size UI is visible, otherwise the first combo
        // entry is used; with Small, Medium and Large and Medium selected, the index is 1 and
        // combo[1] is used.
        if (binding.sizesLabel.visibility == View.VISIBLE || binding.sizesCard.visibility == View.VISIBLE) {
            for (i in menuItemSelected!!.sizes.modifierItems.indices) {
                val item = menuItemSelected!!.sizes.modifierItems[i]
                if (item.attributes.isSelected) {
                    selectedSizeIndex = i
                    break
                }
            }
        }
        // The presenter gets the size index and the current item before pricing; the priced
        // components are written back and the presenter is given the item again so it holds the
        // updated components.
        menuPresenter.setSelectedSizeIndex(selectedSizeIndex)
        menuPresenter.updateMenuItem(menuItemSelected)
        menuItemSelected!!.combo[selectedSizeIndex].components = menuPresenter.updateComponentsPricing(menuItemSelected!!.combo[selectedSizeIndex].components)
        menuPresenter.updateMenuItem(menuItemSelected)
        try {
            // The first component whose English or French name contains "sandwich", ignoring case,
            // is used, and the loop stops there.
            for (j in menuItemSelected!!.combo[selectedSizeIndex].components.indices) {
                //find the sandwich component
                if (menuItemSelected!!.combo[selectedSizeIndex].components[j].name.english.lowercase(Locale.getDefault())
                        .contains("sandwich") || menuItemSelected!!.combo[selectedSizeIndex].components[j].name.french.lowercase(
                        Locale.getDefault()
                    ).contains("sandwich")
                ) {
                    //set sandwich only button text
                    val sandwichOnlyButton = binding.mealDealsTabs.sandwichOnlyButton as SegmentedButton
                    val sandwichOnlyText = AppCache.getInstance().getTranslation("ala_carte_only", "(x) only")
                    val language = LanguageManager.getInstance().language
                    val name: Translated = menuItemSelected!!.combo[selectedSizeIndex].components[j].name
                    // "(x)" in the translated template is replaced with the component name in the
                    // current language: English for "en", French for "fr", Arabic otherwise.
                    sandwichOnlyButton.text =
                        sandwichOnlyText.replace(
                            "(x)", if (language.equals("en", ignoreCase = true)) name.english else if (language.equals(
                                    "fr", ignoreCase = true
                                )
                            ) name.french else name.arabic
                        )
                    // When the component has no items, selectedItemId keeps its previous value.
                    if (menuItemSelected!!.combo[selectedSizeIndex].components[j].items.isNotEmpty()) {
                        //set selected item id
                        selectedItemId =
                            menuItemSelected!!.combo[selectedSizeIndex].components[j].items[0].itemId.toString()
                    }
                    break
                }
            }

            val components = menuItemSelected!!.combo[selectedSizeIndex].components

            (binding.combosList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            activity?.let {
                // A new adapter is built on every call, sharing the components list and the
                // presenter.
                combosAdapter = CombosListAdapter(it, components, menuPresenter)
                binding.combosList.adapter = combosAdapter
                ViewCompat.setNestedScrollingEnabled(binding.combosList, false)
                // While sandwich-only is active the combo list is hidden.
                binding.combosList.visibility =
                    if (menuItemSelected!!.isSandwichOnly) View.GONE else View.VISIBLE

                try {

                    // The layout state is saved before notifyDataSetChanged and restored after it
                    // so the refresh keeps the scroll position; if that fails the list is still
                    // refreshed.
                    val savedRecyclerLayoutState: Parcelable? =
                        binding.combosList.layoutManager!!.onSaveInstanceState()

                    // These lines will refresh the RecyclerView
                    combosAdapter!!.notifyDataSetChanged()

                    // Restore RecyclerView state
                    binding.combosList.layoutManager!!.onRestoreInstanceState(savedRecyclerLayoutState)
                } catch (e: Exception) {
                    combosAdapter!!.notifyDataSetChanged()
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses one of four displays: hidden by configuration, a segmented control for two or three
     * sizes, a list for more than three, or nothing for zero or one size; the selected size is
     * then recorded in every case but the configured-hidden one.
     */
    fun updateSizeButtons(menuItem: MenuItem) {
        //sizes stay hidden when configured so, except for drinks
        val sizesConfig: VisibilityConfig? = menuItem.sizes.attributes.visibilityConfig
        val sizesHidden = sizesConfig != null && sizesConfig.initialValue != null &&
                sizesConfig.initialValue.equals("hidden", ignoreCase = true) &&
                !menuItem.sizes.attributes.type.equals("drinks", ignoreCase = true)
        if (!sizesHidden) {
            // With zero or one size the card is hidden, yet the selection loop below still records
            // any selected size.
            if (menuItem.sizes.modifierItems.size > 1) {
                //Has Modifiers
                if (menuItem.sizes.modifierItems.size <= 3) {
                    //Up to three size modifiers render segmented
                    binding.sizeSecond.visibility =
                        if (menuItem.sizes.modifierItems.size >= 2) View.VISIBLE else View.GONE
                    // The second segment is always visible here because this branch needs more
                    // than one size.
                    binding.sizeThird.visibility =
                        if (menuItem.sizes.modifierItems.size == 3) View.VISIBLE else View.GONE

                    // A different first size id means a different item, so the id is cleared to
                    // force the titles below to be rewritten; the same item keeps its titles.
                    if (selectedSizeModifierId != menuItem.sizes.modifierItems[0].id) {
                        selectedSizeModifierId = ""
                    }

                    //Titles
                    if (selectedSizeModifierId.isEmpty()) {
                        if (menuItem.sizes.modifierItems.size == 2) {
                            // In right-to-left layouts the order is mirrored: with two sizes,
                            // sizeFirst shows item 1 and sizeSecond shows item 0.
                            binding.sizeSecond.text =
                                menuItem.sizes.modifierItems[if (LanguageManager.getInstance().isRtl) 0 else 1]
                                    .attributes
                                    .translatedName.getValue(LanguageManager.getInstance().language)

                            binding.sizeFirst.text =
                                menuItem.sizes.modifierItems[if (LanguageManager.getInstance().isRtl) 1 else 0].attributes
                                    .translatedName.getValue(LanguageManager.getInstance().language)

                            selectedSizeModifierId = menuItem.sizes.modifierItems[0].id
                        } else if (menuItem.sizes.modifierItems.size == 3) {
                            // With three sizes in right-to-left layouts the two ends swap,
                            // sizeFirst showing item 2 and sizeThird item 0, while item 1 stays in
                            // the middle.
                            binding.sizeThird.text =
                                menuItem.sizes.modifierItems[if (LanguageManager.getInstance().isRtl) 0 else 2]
                                    .attributes
                                    .translatedName.getValue(LanguageManager.getInstance().language)

                            binding.sizeSecond.text = menuItem.sizes.modifierItems[1].attributes
                                .translatedName.getValue(LanguageManager.getInstance().language)

                            binding.sizeFirst.text =
                                menuItem.sizes.modifierItems[if (LanguageManager.getInstance().isRtl) 2 else 0].attributes
                                    .translatedName.getValue(LanguageManager.getInstance().language)
                            selectedSizeModifierId = menuItem.sizes.modifierItems[0].id
                        }
                    }
                    // index counts the list position; in right-to-left layouts the segment is
                    // mirrored, so with three sizes and item 0 selected the position set is 3 - 1
                    // - 0 = 2.
                    var index = 0
                    //Checks
                    for (modifierItem in menuItem.sizes.modifierItems) {
                        if (modifierItem.attributes.isSelected) {
                            if (LanguageManager.getInstance().isRtl) {
                                binding.sizesSegmented.setPosition(
                                    menuItem.sizes.modifierItems.size - 1 - index,
                                    false
                                )
                            } else {
                                binding.sizesSegmented.setPosition(
                                    menuItem.sizes.modifierItems.indexOf(modifierItem),
                                    false
                                )
                            }
                            break
                        }
                        index++
                    }

                    // The listener is replaced on each call with one bound to this menuItem.
                    binding.sizesSegmented.setOnPositionChangedListener(
                        SizePositionListener(this, menuItem, 8)
                    )
                    binding.sizesCard.visibility = View.VISIBLE
                } else {
                    //More than 3 size modifiers render in recycler
                    try {
                        // More than three sizes go into a SizeAdapter fed by the presenter; the
                        // segmented card is hidden and the label and list are shown instead.
                        activity?.let { baseActivity ->
                            val adapter = SizeAdapter(baseActivity, menuPresenter)
                            modifierAdapter = adapter
                            adapter.onSizeSelectedListener = SizeSelectionHandler(this, 22)
                            binding.sizesRecyclerView.adapter = adapter
                            ViewCompat.setNestedScrollingEnabled(binding.sizesRecyclerView, false)
                            binding.sizesCard.visibility = View.GONE
                            binding.sizesLabel.visibility = View.VISIBLE
                            binding.sizesRecyclerView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                binding.sizesCard.visibility = View.GONE
            }

            //store the selected size id
            for (modifierItem in menuItem.sizes.modifierItems) {
                // The loop does not stop at the first match, so if several sizes are marked
                // selected the last one wins and the presenter is told of each.
                if (modifierItem.attributes.isSelected) {
                    selectedModifierId = modifierItem.id
                    menuPresenter.setSelectedSizeId(selectedModifierId)
                }
            }
        } else {
            // With sizes hidden by configuration, the selected size ids are left as they were.
            binding.sizesCard.visibility = View.GONE
        }
    }

    fun applySandwichOnly(applyOnly: Boolean) {
        // The full item comes from savedMenuItem or, failing that, from the JSON kept by
        // setMenuItemJson; the sandwich item comes from the cache or a presenter lookup by
        // selectedItemId.
        val menuItem: MenuItem? =
            savedMenuItem ?: AppHelper.createGson().fromJson(pendingMenuItemJson, MenuItem::class.java)
        val sandwichItem = sandwichOnlyItem ?: menuPresenter.findMenuItemById(selectedItemId)
        when {
            // Switches to the sandwich item only when applyOnly is set and one was found; every
            // other case, including applyOnly with no sandwich item, restores the full item with
            // the flag cleared.
            sandwichItem != null && applyOnly -> {
                sandwichItem.isSandwichOnly = true
                sandwichOnlyItem = sandwichItem
                menuItemSelected = sandwichItem
            }
            else -> {
                menuItem?.isSandwichOnly = false
                menuItemSelected = menuItem
            }
        }

        // Both menuCategory and the chosen item must be non-null for the details to be shown.
        menuPresenter.setMenuItem(menuItemSelected)
        showMenuItemDetails(menuCategory!!, menuItemSelected!!)
    }

    // The menu presenter's callbacks (MenuPresenter) under the names this screen gives them.
    override fun onResume2() = onSizeChanged()
    override fun onPause2() = onItemUpdated()
    override fun onRefresh() = onMenuLoaded()
    override fun onBackPressed() = onCombosChanged()
    /**
     * The received string is kept as the pending item JSON, and only the first one sticks.
     */
    override fun onSearchChanged(searchQuery: String?) = setMenuItemJson(searchQuery)
    override fun onSearchQueryChanged(oldText: String, newText: String) = openMenuItemById(oldText, newText)
    override fun onSelectionChanged(isChecked: Boolean, position: Int) = setModifierGroupExpanded(isChecked, position)
    override fun onCategoryClicked(menuCategory: MenuCategory) = setDefaultCategory(menuCategory)
    override fun onFilterToggled(isChecked: Boolean, items: List<*>?) = setMainCategories(isChecked, items)
    override fun onCategoryChanged(position: Int, menuCategory: MenuCategory) = onCategorySelected(position, menuCategory)
    override fun onItemViewed(menuItem: MenuItem) = onItemAddedToCart(menuItem)
    override fun onItemClicked(menuItem: MenuItem) = logViewItem(menuItem)
    override fun onModifiersChanged(position: Int, componentModifierItems: List<ComponentModifierItem>, groupPosition: Int, itemPosition: Int) =
        onComboComponentItemsUpdated(position, componentModifierItems, groupPosition, itemPosition)
    override fun onComponentsChanged(position: Int, componentModifierItems: List<ComponentModifierItem>, groupPosition: Int) =
        onComboComponentsUpdated(position, componentModifierItems, groupPosition)
    override fun onOptionSelected(categoryId: String, optionId: String) = savePreference(categoryId, optionId)
    override fun onSearchResult(isFound: Boolean, searchQuery: String) = onFavoriteUpdated(isFound, searchQuery)
    override fun onItemImageClicked(menuItem: MenuItem, imageView: ImageView) = showImagePreview(menuItem, imageView)
    override fun onAmountChanged(amount: Double) = setTotalPrice(amount)
    override fun onFavoritesToggled(isChecked: Boolean, favorites: ArrayList<Favorite>) = onFavoritesLoaded(isChecked, favorites)
    override fun onItemAddedToCategory(menuItem: MenuItem?, menuCategory: MenuCategory?, amount: Double) = onItemEdited(menuItem, menuCategory, amount)
    override fun onItemCategoryChanged(menuCategory: MenuCategory, menuItem: MenuItem) = showMenuItemDetails(menuCategory, menuItem)
    override fun onError(errorMessage: String) = setAddress(errorMessage)
    override fun onItemMoved(menuCategory: MenuCategory, menuItem: MenuItem) = openMenuItem(menuCategory, menuItem)
    override fun onCartUpdated() = logAddToCart()
    override fun translateText(text: String): String? = getPreference(text)
    override fun onStoreChanged(store: Store) = setStore(store)
    override fun onCouponRemoved(couponId: String) = showMessage(couponId)
    override fun onCouponApplied(couponId: String) = showError(couponId)
    override fun onCampaignSelected(campaign: Campaign) = onCyteRexSelected(campaign)
    /**
     * The tab position is displayed as the quantity through setQuantity.
     */
    override fun onTabSelected(position: Int) = setQuantity(position)
    override fun onCampaignsLoaded(campaigns: List<Campaign>) = showLatestOffers(campaigns)
    override fun onItemsLoaded(menuItems: ArrayList<MenuItem>) = showSearchResults(menuItems)
    override fun onPopularLoaded(menuItems: ArrayList<MenuItem>) = showMenuItems(menuItems)
    override fun onFavoritesLoaded(menuItems: ArrayList<MenuItem>) = showCategoryItems(menuItems)
    /**
     * Hands the item to displayMenuItem, which posts a DispatchTask.
     */
    override fun addItemToCart(menuItem: MenuItem) = displayMenuItem(menuItem)

    /** The item's texts: its name, description, calories and allergens (MenuTask shows the rest). */
    fun bindItemInfo(menuItem: MenuItem) {
        // The language is read once so the name and description use the same one.
        val language = LanguageManager.getInstance().language
        binding.nameText.text = menuItem.getName(language)
        binding.descriptionText?.text = menuItem.getDescription(language)
        // Null calories count as empty, which blanks the text and hides the logo; "450" shows as
        // "450 Cal" when the translation is missing.
        val calories = menuItem.calories ?: ""
        binding.caloriesText?.text = if (calories.isEmpty()) "" else calories + " " + AppCache.getInstance().getTranslation("calories", "Cal")
        binding.logoImage.visibility = if (calories.isEmpty()) View.GONE else View.VISIBLE
        // Old chips are removed first so rebinding does not stack them; each allergen becomes a
        // TextView with 8 dp of right padding.
        binding.tagLayout.removeAllViews()
        for (allergen in menuItem.allergens) {
            val chip = android.widget.TextView(requireContext())
            chip.text = allergen.attributes.name
            chip.setPadding(0, 0, MapMarkers.dpToPx(requireContext(), 8), 0)
            binding.tagLayout.addView(chip)
        }
    }

    /** The item's choices around its modifier groups: the sizes, then the combo lists. */
    fun setupOptions(menuItem: MenuItem) {
        // Order matters: updateSizeButtons sets the size visibility and selection that
        // updateComboViews reads, and menuItemSelected must be assigned before updateComboViews
        // dereferences it.
        updateSizeButtons(menuItem)
        menuItemSelected = menuItem
        updateComboViews()
    }

    /** Asks the presenter for the opened item's total (it answers with onAmountChanged). */
    fun updateTotal() {
        menuPresenter.getItemPrice(menuPresenter.currentItem, -1)
    }

    /**
     * Custom fragment classes
     */
    class ModifierItemListener(private val fragment: MenuItemFragment, private val item: MenuItem) : ModifierItemViewHolder.QuantityListener {
        /**
         * After the presenter changes the modifier, the sizes for the captured item are rendered
         * again, the in-progress flag is cleared, and only that group's row is rebound;
         * modifierGroupsAdapter must be set.
         */
        override fun onIncrease(add: Boolean, modifierGroupIndex: Int, modifierGroup: ModifierGroup,
                                position: Int, modifierItem: ModifierItem) {
            fragment.menuPresenter.increaseModifierItem(add, modifierGroupIndex, modifierGroup, position, modifierItem)
            fragment.updateSizeButtons(item)
            fragment.modifierChangeInProgress = false
            fragment.modifierGroupsAdapter!!.notifyItemChanged(modifierGroupIndex)
        }

        override fun onDecrease(add: Boolean, modifierGroupIndex: Int, modifierGroup: ModifierGroup,
                                position: Int, modifierItem: ModifierItem) {
            // The decrease path rebinds the whole adapter and does nothing if no adapter exists
            // yet.
            fragment.menuPresenter.decreaseModifierItem(add, modifierGroupIndex, modifierGroup, position, modifierItem)
            fragment.updateSizeButtons(item)
            fragment.modifierChangeInProgress = false
            fragment.modifierGroupsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Custom image listener classes
     */
    class ImageViewVisibilityListener(private val view: ImageView) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide carry on with its normal handling of the target; this
         * listener only hides the view when loading fails and shows it once the image is ready.
         */
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            view.visibility = View.GONE
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            view.visibility = View.VISIBLE
            return false
        }
    }

    class ItemImageListener(private val fragment: MenuItemFragment) : RequestListener<Drawable> {
        /**
         * The shimmer is hidden on either outcome, and returning false leaves Glide's own handling
         * of the target unchanged.
         */
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            fragment.binding.imageShimmer.visibility = View.GONE
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            fragment.binding.imageShimmer.visibility = View.GONE
            return false
        }
    }

    class ThumbnailImageListener(private val fragment: MenuItemFragment) : RequestListener<Drawable> {
        /**
         * Same as ItemImageListener: the shimmer is hidden whether the load fails or succeeds, and
         * Glide continues as usual.
         */
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            fragment.binding.imageShimmer.visibility = View.GONE
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            fragment.binding.imageShimmer.visibility = View.GONE
            return false
        }
    }



    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }
}
