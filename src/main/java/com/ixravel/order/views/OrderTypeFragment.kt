/*
 * Lets the user choose how an order is fulfilled: delivery to an address, pickup or elvetro pickup
 * from a store, or dine-in. For each choice it shows the matching address or store list, map
 * markers, location text and confirm button. A presenter created in onCreate drives the screen
 * through the OrderStatusView callbacks, such as setAllowedOrderTypes, showAddressLists,
 * showStoreLists and updateStore, and the fragment asks the presenter for stores and address
 * selection in return. setOrderType resolves the requested type against the has* flags, restyles
 * the tabs and sets the three mode flags; later callbacks read those flags to pick which store
 * adapter holds the selection. Location settings, permission and the address and elvetro screens
 * are reached through activity-result launchers and onResume, which loop back into
 * checkLocationPermission, applyActivityCallbacks or setOrderType.
 */
package com.ixravel.order.views

import adapters.AddressAdapter
import adapters.StoreAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentResults
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.AppCache
import app.cache.AuthState
import app.cache.PriceFormatter2 as LocationHelper
import app.cache.MapMarkers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.foodbasics.hamburgini.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import base.BaseFragment
import app.bindings.OrderTypeBinding
import extensions.hide
import extensions.ifNotNull
import extensions.show
import location.LocationTask as LocationProvider
import com.google.android.gms.maps.model.BitmapDescriptorFactory as BitmapDescriptorUtils
import order.tracking.AddressesView
import order.tracking.OrderStatusView
import order.tracking.StoreSelectionPresenter
import app.order.listeners.BookmarkDialogAction
import app.order.listeners.OrderTypeFragmentArgs
import ui.scrollToItem
import java.util.Locale

/**
 * Acts as the presenter's view. Most order-tracking callbacks of OrderStatusView, such as
 * showRoute, showRatings and showStatusHistory, have empty bodies here.
 */
class OrderTypeFragment : BaseFragment(), OrderStatusView {
    /**
     * Set in onCreateView. Every view access goes through it, so any method touching binding needs
     * the view to have been created first, or the lateinit read throws.
     */
    lateinit var binding: OrderTypeBinding
    /**
     * Created in onCreate and replaceable through setPresenter. The address and store adapters
     * built in setupViews receive the instance that exists at that moment.
     */
    lateinit var orderPresenter: AddressesView
    /**
     * Read lazily through getViewModel. This class reads the storeId, checkout and fromCart
     * arguments from it.
     */
    private val viewModel = navArgs<OrderTypeFragmentArgs>()
    /**
     * Set to true by setAllowedOrderTypes when one order type or none is allowed, and to false
     * when there is a tab strip. Only when it is true does setOrderType write the type name into
     * the host activity's title.
     */
    var shouldShowTitle = false
    /**
     * setAllowedOrderTypes sets hasDelivery, hasPickup and hasDineIn, and only ever sets them to
     * true. hasElvetro is also overwritten from the app settings in onViewCreated and update.
     * setOrderType reads all four for its fallback choice.
     */
    var hasDelivery = false
    var hasElvetro = false
    var hasPickup = false
    var hasDineIn = false
    /**
     * Null until the async map callback in setupViews runs. showMarker uses safe calls on it, but
     * updateStoreMarkers dereferences it with !!, so selecting a store marker needs the map to be
     * ready.
     */
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Both address adapters and both store adapters are created only when the host is a
     * BaseActivity. setOrderType, showAddressLists and showPhone dereference them with !!, so
     * those paths need the adapters to exist.
     */
    var bookmarkedAddressesAdapter: AddressAdapter? = null
    var otherAddressesAdapter: AddressAdapter? = null
    /**
     * Holds the store selection in dine-in mode. The setOrderType dine-in branch installs it on
     * the store list.
     */
    @JvmField var pickupStoresAdapter: StoreAdapter? = null
    /**
     * Holds the store selection in pickup and elvetro modes. showPickupMode installs it on the
     * store list.
     */
    @JvmField var elvetroStoresAdapter: StoreAdapter? = null
    /**
     * The type after fallback, written at the end of setOrderType. Inside that method a local of
     * the same name shadows it.
     */
    @JvmField var selectedOrderType: OrderType? = null
    /**
     * The marker for the user's position. showMarker removes the previous one before adding a new
     * one, so there is at most one at a time.
     */
    var selectedMarker: Marker? = null
    /**
     * Store markers, each titled with its list index as text. updateStoreMarkers matches titles
     * against the tapped index and dereferences every entry with !!.
     */
    val markers = ArrayList<Marker?>()
    @JvmField var bookmarkDialog: BookmarkAddressDialogFragment? = null
    /**
     * Kept so updateStore can check whether the table-number dialog is already visible before
     * showing it.
     */
    var dineInTableNumberDialog: DineInTableNumberDialogFragment? = null

    /**
     * Receives the result of a location-settings resolution intent. On RESULT_OK the permission
     * check runs again; any other result ends the chain silently.
     */
    @JvmField val enableLocationLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                checkLocationPermission()
            }
        }

    /**
     * Requests fine location. If granted, requestLocationUpdates checks the location settings and
     * on success returns to checkLocationPermission, which then passes and hands a
     * LocationProvider to the presenter. A denial does nothing further.
     */
    val locationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                requestLocationUpdates()
            }
        }

    /**
     * Launched by both add-address buttons to open the addresses screen. Only a RESULT_OK return
     * finishes the flow through applyActivityCallbacks; any other result leaves this screen as it
     * is.
     */
    @JvmField var navigateUpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                applyActivityCallbacks()
            }
        }

    /**
     * Each setOrderType branch sets one of these three flags and clears the other two;
     * showPickupMode does the same for pickup and elvetro. All are false before the first resolved
     * type. isPickupMode decides which store adapter updateStore and updateStoreMarkers use.
     */
    var isDeliveryMode = false
    @JvmField var isPickupMode = false
    var isDineInMode = false
    /**
     * Set by showEta when a store ETA arrives outside delivery mode.
     */
    @JvmField var hasSelectedLocation = false
    var pendingElvetroReturn = false

    /**
     * The first call resolves the navigation arguments, so it needs the fragment's arguments
     * bundle to be present.
     */
    fun getViewModel() = viewModel.value

    companion object {
        const val RESULT_NONE = 0

        /**
         * Builds a bundle with the checkout argument and an is_same_branch flag, passes it with
         * the fragment to FragmentResults.b, and then pops this fragment off the back stack. A
         * null cached store key is compared as an empty string. Example: storeId "12" with a
         * cached key of "12" gives true; storeId "12" with no key gives false.
         */
        fun navigateToCheckout(fragment: OrderTypeFragment) {
            val isSameBranch = fragment.getViewModel().storeId == AppCache.currentStoreKey().orEmpty()
            FragmentResults.b(
                fragment,
                bundleOf(
                    "checkout" to fragment.getViewModel().checkout,
                    "is_same_branch" to isSameBranch
                )
            )
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

    /**
     * The two host checks are independent and at most one matches. Under MainActivity the
     * order-type flag is switched off and checkout follows. Under NavigationActivity, checkout
     * follows only when the screen was opened from the cart; otherwise the activity finishes.
     */
    fun applyActivityCallbacks() {
        activity?.let { activity ->
            (activity as? MainActivity).ifNotNull { main ->
                main.isOrderTypeEnabled = false
                navigateToCheckout(this)
            }
        }
        activity?.let { activity ->
            (activity as? NavigationActivity).ifNotNull { navigation ->
                if (getViewModel().fromCart) navigateToCheckout(this) else navigation.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before use, so returning from elvetro navigation reapplies ELVETRO
        // only once.
        if (pendingElvetroReturn) {
            pendingElvetroReturn = false
            setOrderType(OrderType.ELVETRO)
            showElvetroCar()
        }
    }

    /**
     * The flag is set before starting the activity so that onResume, which runs on return, can
     * restore elvetro mode.
     */
    fun openElvetroNavigation() {
        // Without an attached activity nothing starts and the return flag stays unset, so onResume
        // will not switch to elvetro.
        val context = activity ?: return
        // Mark that we should return to ELVETRO when we come back
        pendingElvetroReturn = true
        val intent = Intent(context, NavigationActivity::class.java)
        intent.putExtra("navigation", R.id.nav_elvetro)
        intent.putExtra("elvetro", true)
        context.startActivity(intent)
    }

    override fun setupFonts() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives this fragment as its view. It is created once per fragment
        // instance, so it outlives a recreated view hierarchy.
        orderPresenter = StoreSelectionPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OrderTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog opens before any data loads. Later steps close it through
        // dismissDialogs: setAllowedOrderTypes, the delivery and dine-in branches, showPickupMode
        // and showPhone. A host that is not a BaseActivity makes the cast throw; the exception is
        // caught and printed.
        try {
            (activity as BaseActivity?)?.showLoadingDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The presenter starts before any data is loaded. Elvetro availability is read from app
        // settings before setOrderType so the fallback can use it.
        orderPresenter.start()
        hasElvetro = AppCache.getInstance().getApplication()
            .getAttributes().getOrderTypes().contains(OrderType.ELVETRO)
        orderPresenter.setLoadingVisible(false)
        orderPresenter.removeAddressAt(1)
        orderPresenter.showAddressList()
        // This runs before loadOrderTypes has delivered its result, so has* flags may still be
        // false. In that case NONE resolves to ELVETRO or stays NONE.
        setOrderType(AppCache.getInstance().getOrderType())
    }

    /**
     * Each label takes the cached translation for its key, with the English text as the fallback.
     * The remove label is upper-cased using the device locale.
     */
    override fun setupTranslations() {
        binding.elvetroOrderType.noCarLabel.text = AppCache.getInstance().getTranslations(
            "no_car_chosen_yet",
            "No car chosen yet, please tap here to choose a car"
        )
        binding.elvetroOrderType.remove.text = AppCache.getInstance().getTranslations(
            "remove",
            "REMOVE"
        ).uppercase(Locale.getDefault())
        binding.orderTypeNoteLabel.text =
            AppCache.getInstance().getTranslations("note_to_driver_caps", "NOTE TO DRIVER")
        binding.emptyAddressesTitle.text =
            AppCache.getInstance().getTranslations("no_previous_address_found", "No previous address found")
        binding.emptyAddressesSubtitle.text = AppCache.getInstance().getTranslations(
            "you_dont_have_any_addresses_saved_yet",
            "You don’t have any address saved yet."
        )
        binding.emptyAddressesMessage.text = AppCache.getInstance().getTranslations(
            "press_on_the_button_to_add_one",
            "Press on the button to add one"
        )
        binding.emptyAdd.text =
            AppCache.getInstance().getTranslations("add_new_address_caps", "ADD NEW ADDRESS")
        binding.add.text =
            AppCache.getInstance().getTranslations("add_a_new_address_plus", "ADD A NEW ADDRESS")
        binding.bookmarkedAddressesLabel.text =
            AppCache.getInstance().getTranslations("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES")
        binding.otherAddressesLabel.text =
            AppCache.getInstance().getTranslations("previously_used_caps", "PREVIOUSLY USED")
        binding.elvetroLabel.text = AppCache.getInstance().getTranslations(
            "would_you_like_to_try_elvetro_pickup",
            "Would you like to try Elvetro Pickup?"
        )
        binding.elvetroCancel.text =
            AppCache.getInstance().getTranslations("elvetro_no_thanks_caps", "NO, THANKS")
        binding.elvetroProceed.text =
            AppCache.getInstance().getTranslations("elvetro_yes_please_caps", "YES, PLEASE")
        binding.confirm.text = AppCache.getInstance().getTranslations("confirm_caps", "CONFIRM")
    }

    /**
     * Replaces the presenter used from here on. Adapters already built in setupViews keep the
     * reference they were constructed with.
     */
    override fun setPresenter(presenter: AddressesView) {
        this.orderPresenter = presenter
    }

    override fun setupViews() {
        // The map fragment must be present in the layout, or the !! throws. The map arrives
        // asynchronously, so googleMap stays null until the callback runs.
        val mapFragment = childFragmentManager.findFragmentById(R.id.order_type_map) as SupportMapFragment?
        mapFragment!!.getMapAsync { map ->
            googleMap = map
        }

        // Starts the chain of permission check, settings check and location request.
        binding.location.setOnClickListener {
            checkLocationPermission()
        }
        // Both add buttons open the addresses screen through navigateUpLauncher, so a successful
        // return can finish the flow.
        binding.emptyAdd.setOnClickListener {
            navigateUpLauncher.launch(
                Intent(requireContext(), NavigationActivity::class.java)
                    .putExtra("navigation", R.id.nav_addresses)
            )
        }
        binding.add.setOnClickListener {
            navigateUpLauncher.launch(
                Intent(requireContext(), NavigationActivity::class.java)
                    .putExtra("navigation", R.id.nav_addresses)
            )
        }

        val baseActivity = activity as BaseActivity?
        try {
            // Without a BaseActivity host, the adapters stay null and confirm gets no click
            // listener. The elvetro button handlers below are still attached.
            if (baseActivity != null) {
                binding.bookmarkedAddressesRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext())
                bookmarkedAddressesAdapter = AddressAdapter(baseActivity, orderPresenter, true, false)
                binding.bookmarkedAddressesRecyclerView.adapter = bookmarkedAddressesAdapter

                binding.otherAddressesRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext())
                otherAddressesAdapter = AddressAdapter(baseActivity, orderPresenter, false, false)
                binding.otherAddressesRecyclerView.adapter = otherAddressesAdapter

                binding.storesRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext())
                pickupStoresAdapter = StoreAdapter(orderPresenter, true)
                // The pickup adapter serves dine-in, and the elvetro adapter serves both pickup
                // and elvetro (see showPickupMode).
                elvetroStoresAdapter = StoreAdapter(orderPresenter, false)

                // Confirm is handled by an ActionClickListener bound to this fragment. The mode
                // branches, showEta and updateStore only change its colour, clickability and
                // visibility.
                binding.confirm.setOnClickListener(app.cart.listeners.ActionClickListener(baseActivity, this, 4))
            }

            // Declining elvetro restores the regular layout. showElvetroCar also fires this
            // handler through performClick when no car is cached.
            binding.elvetroCancel.setOnClickListener {
                binding.nonElvetroLayout.show()
                binding.elvetroContainer.hide()
            }
            // Accepting opens the elvetro screen. onResume switches to elvetro mode when the user
            // comes back.
            binding.elvetroProceed.setOnClickListener {
                openElvetroNavigation()
            }
            // Only swaps the car card for the elvetro prompt; the cached customer car is not
            // cleared here.
            binding.elvetroOrderType.remove.setOnClickListener {
                binding.elvetroLayout.hide()
                binding.elvetroContainer.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the requested type, highlights its tab, switches the layout and mode flags for the
     * result, stores it in the field and, when titles are shown, sets the host title. Calling it
     * again with the same type repeats every step, including the panel anchoring and the adapter
     * refreshes.
     */
    fun setOrderType(type: OrderType) {

        // NONE falls back to the first allowed type in the order delivery, elvetro, pickup,
        // dine-in. If nothing is allowed, NONE is kept and no branch below runs.
        val selectedOrderType = if (type == OrderType.NONE) {
            when {
                hasDelivery -> {
                    OrderType.DELIVERY
                }

                hasElvetro -> {
                    OrderType.ELVETRO
                }

                hasPickup -> {
                    OrderType.PICKUP
                }

                hasDineIn -> {
                    OrderType.DINE_IN
                }

                else -> {
                    type
                }
            }
        } else if (type == OrderType.DELIVERY && !hasDelivery) {
            // Delivery is not allowed, so elvetro is tried first, then pickup. Dine-in is the last
            // resort and is chosen without checking hasDineIn. Example: hasElvetro false and
            // hasPickup true give PICKUP.
            when {
                hasElvetro -> {
                    OrderType.ELVETRO
                }

                hasPickup -> {
                    OrderType.PICKUP
                }

                else -> {
                    OrderType.DINE_IN
                }
            }
        } else if (type == OrderType.PICKUP && !hasPickup) {
            // Pickup is not allowed, so delivery is tried first, then elvetro, and dine-in is the
            // last resort.
            when {
                hasDelivery -> {
                    OrderType.DELIVERY
                }

                hasElvetro -> {
                    OrderType.ELVETRO
                }

                else -> {
                    OrderType.DINE_IN
                }
            }
        } else if (type == OrderType.DINE_IN && !hasDineIn) {
            // Dine-in is not allowed, so delivery is tried first, then elvetro, and pickup is the
            // last resort.
            when {
                hasDelivery -> {
                    OrderType.DELIVERY
                }

                hasElvetro -> {
                    OrderType.ELVETRO
                }

                else -> {
                    OrderType.PICKUP
                }
            }
        } else {
            // Any allowed type passes through unchanged. ELVETRO is never checked against
            // hasElvetro here, so it is kept even when elvetro is not allowed.
            type
        }

        // Each tab's container tag holds its OrderType, set in setAllowedOrderTypes. Elvetro has
        // no tab of its own in this match, so choosing ELVETRO also highlights the PICKUP tab.
        for (i in 0 until binding.typesContainer.childCount) {
            // Every tab view must contain card, container, icon and label views; a missing one
            // throws from the !!.
            val child = binding.typesContainer.getChildAt(i)
            val card = child.findViewById<FrameLayout>(R.id.card)!!
            val container = child.findViewById<ConstraintLayout>(company.tap.gosellapi.R.id.container)!!
            val icon = child.findViewById<AppCompatImageView>(org.koin.android.R.id.icon)!!
            val label = child.findViewById<TextView>(R.id.label)!!
            // The selected tab gets the selected background, with its icon and label in the app's
            // primary colour. Every other tab gets the unselected background and white.
            val c1: String
            // && binds tighter than ||, so this reads as: the tag equals the type, or the type is
            // ELVETRO and the tag is PICKUP.
            if (container.tag == selectedOrderType || selectedOrderType == OrderType.ELVETRO && container.tag == OrderType.PICKUP) {
                card.setBackgroundResource(R.drawable.background_order_type_selected)
                ImageViewCompat.setImageTintList(
                    icon,
                    ColorStateList.valueOf(Color.parseColor(AppCache.getInstance().getPrimaryColor()))
                )
                c1 = AppCache.getInstance().getPrimaryColor()
            } else {
                card.setBackgroundResource(R.drawable.background_order_type_unselected)
                c1 = "#FFFFFF"
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            }
            label.setTextColor(Color.parseColor(c1))
        }
        var orderTypeTranslation: String? = ""
        // Delivery hides all elvetro and confirm UI and shows the delivery container with the
        // address lists. The sliding panel is anchored.
        if (selectedOrderType == OrderType.DELIVERY) {
            isDeliveryMode = true
            isPickupMode = false
            isDineInMode = false
            binding.elvetroLayout.visibility = View.GONE

            binding.elvetroContainer.visibility = View.GONE
            binding.nonElvetroLayout.visibility = View.VISIBLE
            // These !! calls need setupViews to have built the address adapters.
            bookmarkedAddressesAdapter!!.notifyDataSetChanged()

            otherAddressesAdapter!!.notifyDataSetChanged()
            binding.confirm.visibility = View.GONE
            // Posted to the panel's message queue, so the state change is applied after the
            // current layout pass.
            binding.slidingPanel.post { binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.ANCHORED }
            try {
                activity?.let {
                    binding.orderTypeContainer.setBackgroundColor(
                        ContextCompat.getColor(it, R.color.page_background_white)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.deliveryContainer.visibility = View.VISIBLE
            binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("deliver_to_caps")
            // The location text comes from the first available source. The first is the cached
            // order address and its instructions. If there is none and no delivery address string
            // is cached, a "no address" text is shown. Otherwise the cached delivery address
            // string and its instructions are used. The note row shows only for non-empty
            // instructions.
            if (AppCache.getInstance().getOrderAddress() != null) {
                binding.orderTypeLocation.text =
                    AppCache.getInstance().getOrderAddress().getAttributes().getLine1()
                if (AppCache.getInstance().getOrderAddress().getAttributes().getInstructions().isEmpty()) {
                    binding.orderTypeNoteContainer.visibility = View.GONE
                } else {
                    binding.orderTypeNote.text =
                        AppCache.getInstance().getOrderAddress().getAttributes().getInstructions()
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            } else if (AppCache.getInstance().getOrderDeliveryAddress() == null) {
                binding.orderTypeLocation.text =
                    AppCache.getInstance().getTranslations("no_address_selected", "No address selected")
                binding.orderTypeNoteContainer.visibility = View.GONE
            } else {
                binding.orderTypeLocation.text = AppCache.getInstance().getOrderDeliveryAddress()
                if (AppCache.getInstance().getOrderDeliveryInstructions().isEmpty()) {
                    binding.orderTypeNoteContainer.visibility = View.GONE
                } else {
                    binding.orderTypeNote.text =
                        AppCache.getInstance().getOrderDeliveryInstructions()
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            }
            // The list shows only when the empty-state view is hidden. A logged-in user also needs
            // at least one saved address; a guest does not. Example: logged in, empty state hidden
            // and 0 saved addresses gives GONE.
            binding.nestedScrollView.visibility =
                if (binding.emptyAddresses.visibility == View.GONE) {
                    if (AuthState.INSTANCE.isLoggedIn()) {
                        if (orderPresenter.getSavedAddressCount() > 0) View.VISIBLE else View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.GONE
                }
            // The current-location button is offered only in the store-based modes; pickup and
            // dine-in make it visible again.
            binding.location.visibility = View.GONE

            try {
                (activity as BaseActivity?)?.dismissDialogs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            orderTypeTranslation = AppCache.getInstance().getTranslation("delivery")
        } else if (selectedOrderType == OrderType.PICKUP) {
            showPickupMode()

            orderTypeTranslation = AppCache.getInstance().getTranslation("pickup")
        } else if (selectedOrderType == OrderType.ELVETRO) {
            showPickupMode()
            showElvetroCar()

            orderTypeTranslation = AppCache.getInstance().getTranslations(
                "elvetro_pickup_caps",
                "ELVETRO"
            ).uppercase(Locale.getDefault())
        } else if (selectedOrderType == OrderType.DINE_IN) {
            // Dine-in mirrors showPickupMode but uses pickupStoresAdapter and getNearbyStores.
            // With exactly one nearby store, that store is selected and its marker highlighted;
            // otherwise the list is only refreshed.
            isDeliveryMode = false
            isPickupMode = false
            isDineInMode = true
            binding.elvetroLayout.visibility = View.GONE
            binding.elvetroContainer.visibility = View.GONE
            binding.nonElvetroLayout.visibility = View.VISIBLE
            binding.storesRecyclerView.adapter = pickupStoresAdapter
            if (orderPresenter.getNearbyStores().size == 1) {
                pickupStoresAdapter?.selectPosition(0)

                updateStoreMarkers(false, 0)
            } else {
                pickupStoresAdapter?.notifyDataSetChanged()
            }
            // Scrolls to an existing selection; -1 means nothing is selected.
            pickupStoresAdapter?.let { adapter ->
                val selectedIndex = adapter.selectedIndex
                if (selectedIndex != -1) {
                    binding.storesRecyclerView.scrollToItem(selectedIndex)
                }
            }
            binding.slidingPanel.post { binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.ANCHORED }

            try {
                (activity as BaseActivity?)?.let {
                    binding.orderTypeContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            android.R.color.transparent
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.deliveryContainer.visibility = View.GONE
            binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("dine_in_at_caps")
            // Name priority: the cached order store first. With no cached store, the "no branch
            // picked" text is used unless exactly one nearby store exists, in which case that
            // store's name is shown. Example: 3 nearby stores and no cached store give the
            // fallback text.
            val name: String? = if (AppCache.getInstance().getOrderStore() != null) {
                AppCache.getInstance().getOrderStore().getAttributes().getName()
            } else if (orderPresenter.getNearbyStores().size != 1) {
                AppCache.getInstance().getTranslations("no_branch_picked", "No branch picked")
            } else {
                (orderPresenter.getNearbyStores()[0] as Store).getAttributes().getName()
            }
            binding.orderTypeLocation.text = name
            binding.orderTypeNoteContainer.visibility = View.GONE
            binding.nestedScrollView.visibility = View.VISIBLE
            binding.location.visibility = View.VISIBLE

            // Confirm looks and acts enabled only when a dine-in store is selected. With an index
            // of -1 it turns grey (#B5B5B5) and can be neither focused nor clicked.
            binding.confirm.setBackgroundColor(
                Color.parseColor(
                    if (pickupStoresAdapter!!.selectedIndex != -1) AppCache.getInstance().getPrimaryColor() else "#B5B5B5"
                )
            )
            binding.confirm.isFocusable = (pickupStoresAdapter!!.selectedIndex != -1)
            binding.confirm.isClickable = (pickupStoresAdapter!!.selectedIndex != -1)
            binding.confirm.visibility = View.VISIBLE
            try {
                (activity as BaseActivity?)?.dismissDialogs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            orderTypeTranslation = AppCache.getInstance().getTranslation("dine_in")
        }
        // The field is written only after the branches have run, so inside them
        // this.selectedOrderType still holds the previous type.
        val showTitle = shouldShowTitle
        this@OrderTypeFragment.selectedOrderType = selectedOrderType
        if (showTitle) {
            try {
                // An empty or null translation leaves the current title unchanged. Both host
                // activity types are checked, and whichever matches gets the title.
                if (!orderTypeTranslation.isNullOrEmpty()) {
                    activity?.let { activity ->
                        (activity as? MainActivity)?.let { main ->
                            main.title = orderTypeTranslation
                        }
                    }
                    activity?.let { activity ->
                        (activity as? NavigationActivity)?.let { navigation ->
                            navigation.title = orderTypeTranslation
                        }
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
    }

    override fun showStoreWithNote(store: Store, error: String) {
        // Posts a MenuCallbackRunnable with this fragment, the store and the error to the UI
        // thread. Nothing happens when the fragment is detached.
        activity?.runOnUiThread(app.menu.home.MenuCallbackRunnable(this, store, error))
    }

    override fun onOrderTypeChangedDone() {}

    // The presenter's answers the first commit's fragment has no body for: the delivery address
    // committed (log it and go on, LogDeliveryAddressAction) and the phone check's message.
    override fun showChosenAddress(address: String) {
        // Nothing runs once the fragment is detached from its activity.
        activity?.let { LogDeliveryAddressAction(address, this).invoke(it) }
    }

    override fun showStatusMessage(message: String) {}

    override fun hideStatusMessage() {}

    override fun showDeliveryAddress(address: Address?) {
        // A null address changes nothing. Otherwise the address's first line is shown, and the
        // bookmark dialog action runs with that address.
        activity?.runOnUiThread {
            if (address != null) {
                binding.orderTypeLocation.text = address.getAttributes().getLine1()
                // An unlabelled address's bookmark (onAddressPicked): the dialog that names it.
                activity?.let { BookmarkDialogAction(this, address).invoke(it) }
            }
        }
    }

    /**
     * Switches the location button to its enabled icon tinted with the primary colour. It then
     * replaces the previous user marker with one at the given point and zooms the camera to level
     * 11 there. Any exception in these steps is caught and printed.
     */
    override fun showMarker(location: LatLng, formattedAddress: String) {

        try {
            binding.location.setImageResource(R.drawable.ic_location_enabled)

            binding.location.setColorFilter(
                Color.parseColor(
                    AppCache.getInstance().getPrimaryColor()
                )
            )

            selectedMarker?.remove()
            val selectedMarkerOptions = MarkerOptions()
            selectedMarkerOptions.position(location)
            try {
                activity?.let { activity ->
                    val bitmapDrawable =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.marker_location
                        ) as BitmapDrawable?
                    if (bitmapDrawable != null) {
                        // Scales the marker drawable to 110x110 px and draws the bitmap onto
                        // itself with SRC_IN. This keeps the alpha shape and fills it with the
                        // primary colour. If the drawable is not a BitmapDrawable, the cast
                        // throws, the inner catch absorbs it, and the marker keeps the default
                        // icon.
                        val bitmap: Bitmap =
                            Bitmap.createScaledBitmap(bitmapDrawable.bitmap, 110, 110, true)
                        val canvas = Canvas(bitmap)
                        val paint =
                            Paint()
                        paint.colorFilter = PorterDuffColorFilter(
                            Color.parseColor(
                                AppCache.getInstance()
                                    .getPrimaryColor()
                            ), PorterDuff.Mode.SRC_IN
                        )
                        canvas.drawBitmap(bitmap, 0f, 0f, paint)
                        selectedMarkerOptions.icon(BitmapDescriptorUtils.fromBitmap(bitmap))
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // The anchor is centred, so the icon sits over the point instead of above it as with
            // the default bottom-centre anchor.
            selectedMarkerOptions.anchor(0.5f, 0.5f)
            selectedMarker =
                googleMap?.addMarker(selectedMarkerOptions)
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 11f))
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun moveCamera(location: LatLng) {}

    override fun showStoreLocation(location: LatLng) {}

    /**
     * Two or more types build one tab per type and switch the activity title off. One type or none
     * hides the tab strip and lets setOrderType show the type name as the title. Side padding
     * narrows as the tab count grows: 90 dp for 2 tabs, 32 dp for 3, 16 dp for 4 or more.
     */
    override fun setAllowedOrderTypes(orderTypes: Set<OrderType>) {

        if (orderTypes.size > 1) {
            // show order type container
            shouldShowTitle = false
            binding.typesContainer.visibility = View.VISIBLE
            // Old tabs are removed first, so a repeated call does not duplicate them. The has*
            // flags are not reset, so types from an earlier call stay marked as allowed.
            binding.typesContainer.removeAllViews()
            activity?.let { context ->
                when (orderTypes.size) {
                    2 -> {
                        binding.typesContainer.setPadding(
                            MapMarkers.dpToPx(
                                context,
                                90
                            ), MapMarkers.dpToPx(
                                context,
                                16
                            ), MapMarkers.dpToPx(
                                context,
                                90
                            ), MapMarkers.dpToPx(context, 22)
                        )
                    }

                    3 -> {
                        binding.typesContainer.setPadding(
                            MapMarkers.dpToPx(
                                context,
                                32
                            ), MapMarkers.dpToPx(
                                context,
                                16
                            ), MapMarkers.dpToPx(
                                context,
                                32
                            ), MapMarkers.dpToPx(context, 22)
                        )
                    }

                    else -> {
                        binding.typesContainer.setPadding(
                            MapMarkers.dpToPx(
                                context,
                                16
                            ), MapMarkers.dpToPx(
                                context,
                                16
                            ), MapMarkers.dpToPx(
                                context,
                                16
                            ), MapMarkers.dpToPx(context, 22)
                        )
                    }
                }
            }

            orderTypes.forEach { orderType ->
                try {
                    activity?.let { context ->
                        val view: View =
                            LayoutInflater.from(context).inflate(
                                R.layout.item_order_type,
                                binding.typesContainer,
                                false
                            )
                        val container =
                            view.findViewById<ConstraintLayout>(company.tap.gosellapi.R.id.container)!!
                        // setOrderType compares this tag with the resolved type to decide which
                        // tab to highlight.
                        container.tag = orderType
                        container.setOnClickListener {
                            setOrderType(orderType)
                        }
                        val icon = view.findViewById<AppCompatImageView>(org.koin.android.R.id.icon)!!
                        val label = view.findViewById<TextView>(R.id.label)!!
                        // Icon width depends on the type: 31 dp for delivery, 26 dp for elvetro,
                        // 33 dp for dine-in, and 23 dp for pickup or any other type. The height is
                        // always 23 dp.
                        val params: LinearLayout.LayoutParams =
                            if (orderType == OrderType.DELIVERY) {
                                LinearLayout.LayoutParams(
                                    MapMarkers.dpToPx(
                                        context,
                                        31
                                    ), MapMarkers.dpToPx(
                                        context,
                                        23
                                    )
                                )
                            } else if (orderType == OrderType.ELVETRO) {
                                LinearLayout.LayoutParams(
                                    MapMarkers.dpToPx(
                                        context,
                                        26
                                    ), MapMarkers.dpToPx(
                                        context,
                                        23
                                    )
                                )
                            } else if (orderType == OrderType.DINE_IN) {
                                LinearLayout.LayoutParams(
                                    MapMarkers.dpToPx(
                                        context,
                                        33
                                    ), MapMarkers.dpToPx(
                                        context,
                                        23
                                    )
                                )
                            } else {
                                LinearLayout.LayoutParams(
                                    MapMarkers.dpToPx(
                                        context,
                                        23
                                    ), MapMarkers.dpToPx(
                                        context,
                                        23
                                    )
                                )
                            }
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        icon.layoutParams = params
                        if (orderType == OrderType.DELIVERY) {
                            icon.setImageResource(R.drawable.ic_order_type_delivery)
                            label.text = AppCache.getInstance().getTranslation("delivery")
                            hasDelivery = true
                        } else if (orderType == OrderType.ELVETRO) {
                            icon.setImageResource(R.drawable.ic_order_type_elvetro)
                            label.text = AppCache.getInstance().getTranslations(
                                "elvetro_pickup_caps", "ELVETRO"
                            )
                            hasElvetro = true
                        } else if (orderType == OrderType.PICKUP) {
                            icon.setImageResource(R.drawable.ic_order_type_pickup)
                            label.text = AppCache.getInstance().getTranslation("pickup")
                            hasPickup = true
                        } else if (orderType == OrderType.DINE_IN) {
                            icon.setImageResource(R.drawable.ic_order_type_dinein)
                            label.text = AppCache.getInstance().getTranslations(
                                "dine_in_tab_label", "Dine In"
                            )
                            hasDineIn = true
                        }
                        // Every new tab starts white; setOrderType later recolours the selected
                        // one.
                        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
                        label.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.typesContainer.addView(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // hide order type container, it will use the default activity header
            if (orderTypes.size == 1) {
                // A single allowed type still sets its flag, so setOrderType's fallback can find
                // it. An empty set leaves every flag as it was.
                for (orderType in orderTypes) {
                    if (orderType == OrderType.DELIVERY) {
                        hasDelivery = true
                    } else if (orderType == OrderType.ELVETRO) {
                        hasElvetro = true
                    } else if (orderType == OrderType.PICKUP) {
                        hasPickup = true
                    } else if (orderType == OrderType.DINE_IN) {
                        hasDineIn = true
                    }
                }
            }

            shouldShowTitle = true
            binding.typesContainer.setVisibility(View.GONE)
        }

        (activity as BaseActivity).dismissDialogs()
    }

    /**
     * Only tells both store adapters to refresh on the UI thread; the lists passed in are not
     * handed to the adapters here.
     */
    override fun showStoreLists(
        pickupStores: ArrayList<Store>,
        elvetroStores: ArrayList<Store>
    ) {
        activity?.runOnUiThread {
            pickupStoresAdapter?.notifyDataSetChanged()
            elvetroStoresAdapter?.notifyDataSetChanged()
        }
    }

    fun checkLocationPermission() {
        // Without fine-location permission, a fixed coordinate is written to the cache before the
        // permission request is launched. With permission, the presenter receives a
        // LocationProvider built on this context. Nothing happens without a context.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != 0
        ) {
            AppCache.getInstance().setLatitude("24.7193534")
            AppCache.getInstance().setLongitude("46.4861749")
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            context?.let { context ->
                orderPresenter.onOrderTypeChanged(LocationProvider(context))
            }
        }
    }

    override fun showCurrentStatus(orderStatus: OrderStatus) {}

    /**
     * Here this only closes open dialogs on the UI thread.
     */
    override fun showRatingPrompt() {
        activity?.runOnUiThread {
            (activity as? BaseActivity)?.dismissDialogs()
        }
    }

    override fun showPickupAddress(address: Address) {}

    override fun showRoute(
        orderType: OrderType,
        source: LatLng,
        destination: LatLng,
        bounds: LatLngBounds
    ) {
    }

    override fun showOrderDetails(order: OrderDetails) {}

    /**
     * Outside delivery mode, an ETA means a store is in place: confirm is enabled in the primary
     * colour and the store name replaces the location text. In delivery mode the call is ignored.
     */
    override fun showEta(storeName: String) {
        if (!isDeliveryMode) {
            hasSelectedLocation = true

            binding.confirm.setBackgroundColor(
                Color.parseColor(
                    AppCache.getInstance().getPrimaryColor()
                )
            )
            binding.confirm.isFocusable = true
            binding.confirm.isClickable = true

            binding.confirm.visibility = View.VISIBLE

            binding.orderTypeLocation.text = storeName
        }
    }

    /**
     * Only replaces the location text, on the UI thread.
     */
    override fun showTitle(address: String) {
        activity?.runOnUiThread {
            binding.orderTypeLocation.text = address
        }
    }

    /**
     * Errors use a long toast; showSubtitle below uses a short one.
     */
    override fun showErrorMessage(error: String) {
        activity?.runOnUiThread {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
        }
    }

    override fun showSubtitle(message: String) {
        activity?.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the loading dialog, puts the address's first line into the location text and passes
     * the address to the presenter. A later callback such as showPhone closes the dialog.
     */
    override fun showAddressDetails(address: Address) {

        try {
            (activity as BaseActivity?)?.showLoadingDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.orderTypeLocation.text = address.getAttributes().getLine1()

        orderPresenter.selectAddress(address)
    }

    /**
     * Same steps as showAddressDetails for a drop-off address.
     */
    override fun showDropoffAddress(address: Address) {

        try {
            (activity as BaseActivity?)?.showLoadingDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.orderTypeLocation.text = address.getAttributes().getLine1()

        orderPresenter.selectAddress(address)
    }

    /**
     * Hides the shimmer and sets the empty state from the saved-address count. In delivery mode it
     * also refreshes the location text, using the same source order as setOrderType's delivery
     * branch. Each section and its label show only when its list is non-empty; an empty bookmarked
     * list hides that section.
     */
    override fun showAddressLists(
        bookmarkedAddresses: ArrayList<Address>,
        otherAddresses: ArrayList<Address>
    ) {

        binding.addressesShimmer.visibility = View.GONE
        binding.emptyAddresses.visibility =
            if (orderPresenter.getSavedAddressCount() > 0) View.GONE else View.VISIBLE
        if (isDeliveryMode) {

            if (AppCache.getInstance().getOrderAddress() != null) {
                binding.orderTypeLocation.text =
                    AppCache.getInstance().getOrderAddress().getAttributes().getLine1()
                if (AppCache.getInstance().getOrderAddress().getAttributes().getInstructions().isEmpty()) {
                    binding.orderTypeNoteContainer.visibility = View.GONE
                } else {
                    binding.orderTypeNote.text =
                        AppCache.getInstance().getOrderAddress().getAttributes().getInstructions()
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            } else if (AppCache.getInstance().getOrderDeliveryAddress() == null) {
                binding.orderTypeLocation.text =
                    AppCache.getInstance().getTranslations("no_address_selected", "No address selected")
                binding.orderTypeNoteContainer.visibility = View.GONE
            } else {
                binding.orderTypeLocation.text = AppCache.getInstance().getOrderDeliveryAddress()
                if (AppCache.getInstance().getOrderDeliveryInstructions().isEmpty()) {
                    binding.orderTypeNoteContainer.visibility = View.GONE
                } else {
                    binding.orderTypeNote.text =
                        AppCache.getInstance().getOrderDeliveryInstructions()
                    binding.orderTypeNoteContainer.visibility = View.VISIBLE
                }
            }
            // Unlike the delivery branch of setOrderType, guests get no exception here: the list
            // needs a saved-address count above zero.
            binding.nestedScrollView.visibility =
                if (binding.emptyAddresses.visibility == View.GONE) {
                    if (orderPresenter.getSavedAddressCount() > 0) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
        }

        bookmarkedAddressesAdapter!!.notifyDataSetChanged()

        binding.bookmarkedAddressesLabel.visibility = if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE
        binding.bookmarkedAddressesRecyclerView.visibility = if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE
        otherAddressesAdapter!!.notifyDataSetChanged()

        binding.otherAddressesLabel.visibility = if (otherAddresses.size > 0) View.VISIBLE else View.GONE
        binding.otherAddressesRecyclerView.visibility = if (otherAddresses.size > 0) View.VISIBLE else View.GONE
    }

    override fun showStore(store: Store) {
    }

    /**
     * Closes the bookmark dialog and any loading dialog, then refreshes both address lists.
     */
    override fun showPhone(address: String) {
        bookmarkDialog?.dismiss()
        try {
            (activity as BaseActivity?)?.dismissDialogs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bookmarkedAddressesAdapter!!.notifyDataSetChanged()
        otherAddressesAdapter!!.notifyDataSetChanged()
    }

    override fun showError(message: String) {
    }

    override fun showRatings(orderStatus: OrderStatus, ratings: List<Rating>) {
    }

    override fun showStatusHistory(orderStatusHistory: ArrayList<OrderStatus>) {
    }

    /**
     * All parameters except attributes are ignored. The event is always logged as
     * OrderTypeSelection with an empty value and a zero metric. A host that is not a BaseActivity
     * makes the cast throw.
     */
    override fun logEvent(
        eventName: String?,
        attributes: HashMap<String, String>?,
        value: String?,
        metric: Double
    ) {
        activity?.let {
            (it as BaseActivity).logEventAttributesMetric("OrderTypeSelection", attributes, "", 0.0)
        }
    }

    /**
     * Shows the translated item-removed text as a short toast and asks the presenter to validate
     * the cart items. It then invalidates the host's options menu, whichever of the two host types
     * is present.
     */
    override fun hideLoading() {
        val str1: String = AppCache.getInstance().getTranslations(
            "removed_item_cart_successfully",
            "Item removed from cart"
        )
        showSubtitle(str1)
        orderPresenter.validateCartItems()
        activity?.let { activity ->
            (activity as? MainActivity)?.let { main ->
                main.invalidateOptionsMenu()
            }
        }
        activity?.let { activity ->
            (activity as? NavigationActivity)?.let { navigation ->
                navigation.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Refreshes elvetro availability and the empty state, then reapplies the cached order type.
     * For guests, the empty state is hidden only when a delivery address string is cached;
     * otherwise its visibility is left as it was. Any exception is caught and printed.
     */
    override fun update() {
        try {
            hasElvetro = AppCache.getInstance().getApplication()
                .getAttributes().getOrderTypes().contains(OrderType.ELVETRO)
            orderPresenter.setLoadingVisible(false)
            if (AuthState.INSTANCE.isLoggedIn()) {
                binding.emptyAddresses.visibility =
                    if (orderPresenter.getSavedAddressCount() > 0) View.GONE else View.VISIBLE
            } else if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
                binding.emptyAddresses.visibility = View.GONE
            }
            setOrderType(AppCache.getInstance().getOrderType())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Shows the store name and moves the selection in the adapter of the current mode. It then
     * recolours confirm, handles the dine-in table prompt or the elvetro layout, and highlights
     * the store marker.
     */
    override fun updateStore(pos: Int, store: Store, elvetro: Boolean) {
        binding.orderTypeLocation.text = store.getAttributes().getName()
        // Outside pickup mode (dine-in), the pickup adapter tracks the selection. In pickup mode,
        // the elvetro adapter does.
        if (!isPickupMode) {
            pickupStoresAdapter!!.selectPosition(pos)
            binding.confirm.setBackgroundColor(
                Color.parseColor(
                    if (pickupStoresAdapter!!.selectedIndex != -1) AppCache.getInstance().getPrimaryColor() else "#B5B5B5"
                )
            )
            binding.confirm.isFocusable = (pickupStoresAdapter!!.selectedIndex != -1)
            binding.confirm.isClickable = (pickupStoresAdapter!!.selectedIndex != -1)
            // The table-number dialog is built with the presenter and store id and cannot be
            // cancelled. It is shown only while the host's current destination is the order-type
            // screen, so a callback arriving after the user has moved on shows nothing.
            if (!elvetro && isDineInMode && store.getAttributes().hasPromptForTableNumber == 1 && !elvetro) {
                try {
                    if (isDineInMode && store.getAttributes().hasPromptForTableNumber == 1) {
                        val dialog = DineInTableNumberDialogFragment()
                        dialog.presenter = orderPresenter
                        dialog.storeId = store.getId()
                        dineInTableNumberDialog = dialog
                        dialog.setCancelable(false)
                        if (dineInTableNumberDialog != null && !dineInTableNumberDialog!!.isVisible) {
                            activity?.let { activity ->
                                var destinationId: Int? = null
                                (activity as? MainActivity).ifNotNull { main ->
                                    destinationId = main.currentDestinationId
                                }
                                (activity as? NavigationActivity).ifNotNull { navigation ->
                                    destinationId = navigation.currentNavigation
                                }
                                if (destinationId != null && destinationId == R.id.nav_order_type) {
                                    dineInTableNumberDialog?.show(
                                        activity.supportFragmentManager,
                                        "DineInTableNumberDialogFragment"
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // In pickup mode, the elvetro adapter takes the selection and decides confirm's
            // enabled look.
            elvetroStoresAdapter!!.selectPosition(pos)
            binding.confirm.setBackgroundColor(
                if (elvetroStoresAdapter!!.selectedIndex != -1) Color.parseColor(
                    AppCache.getInstance().getPrimaryColor()
                ) else Color.parseColor(
                    "#B5B5B5"
                )
            )
            binding.confirm.isFocusable = (elvetroStoresAdapter!!.selectedIndex != -1)
            binding.confirm.isClickable = (elvetroStoresAdapter!!.selectedIndex != -1)
            // The elvetro choice appears only when elvetro is allowed app-wide and the store has
            // it enabled. With a saved car, the car card is shown. Without one, the "try elvetro"
            // prompt replaces the normal layout.
            if (AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(
                    OrderType.ELVETRO
                )
                && store.getAttributes().getElvetroEnabled() == 1
            ) {
                if (AppCache.getInstance().getCustomerCar() != null) {
                    binding.nonElvetroLayout.show()
                    binding.elvetroContainer.hide()
                    binding.elvetroLayout.show()
                    showElvetroCar()
                } else {
                    binding.nonElvetroLayout.hide()
                    binding.elvetroContainer.show()
                    binding.elvetroLayout.hide()
                }
            } else {
                binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("pickup_from_caps")

                binding.nonElvetroLayout.show()
                binding.elvetroContainer.hide()
                binding.elvetroLayout.hide()
            }
        }
        // s is false here, so this path always selects and highlights the marker and never opens
        // directions.
        updateStoreMarkers(false, pos)
    }

    /**
     * Fills the car card from the cached car and switches to the elvetro layout. The card shows
     * the plate number, or the maker name when the plate is empty. It shows the maker logo when a
     * maker id exists, otherwise the maker name as text, plus a colour swatch. With no cached car,
     * it falls back to the plain pickup label and layout.
     */
    fun showElvetroCar() {
        val customerCar: CustomerCar? = AppCache.getInstance().getCustomerCar()
        if (customerCar != null) {
            val plateNumber = customerCar.attributes.plateNumber
            val carDescription: String = if (!plateNumber.isNullOrEmpty()) {
                customerCar.attributes.plateNumber
            } else {
                customerCar.attributes.carMakerName
            }
            binding.elvetroOrderType.plateNumber.text = carDescription
            val carMakerId = customerCar.attributes.carMakerId
            if (!carMakerId.isNullOrEmpty()) {
                binding.elvetroOrderType.makerImage.visibility = View.VISIBLE
                binding.elvetroOrderType.makerOtherText.visibility = View.GONE
                var image: String? = customerCar.attributes.carMakerImageUri
                // A null, empty or literal "null" image URI, or one naming the default image, is
                // replaced with a fixed default image address.
                if (image != null && !image.equals("null", true) && image.isNotEmpty()) {
                    if (image.lowercase(Locale.getDefault()).contains("default-image.png")) {
                        image = "https://cdn.example/system/default-image.png"
                    }
                } else {
                    image = "https://cdn.example/system/default-image.png"
                }
                try {
                    activity?.let {
                        // The image is loaded at 80x80 px, centre-cropped and cached on disk. Both
                        // listener methods return false, so Glide still handles the target itself
                        // on success and on failure.
                        Glide.with(it).load(image).apply(
                            RequestOptions()
                                .override(80, 80)
                        )
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.centerCropTransform())
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean = false

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean = false
                            })
                            .into(binding.elvetroOrderType.makerImage)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.elvetroOrderType.makerImage.visibility = View.GONE
                binding.elvetroOrderType.makerOtherText.visibility = View.VISIBLE
                binding.elvetroOrderType.makerOtherText.text = customerCar.attributes.carMakerName
            }
            // The stored colour may or may not carry a leading '#'. It is stripped and added back,
            // so both forms parse: "FF0000" and "#FF0000" both become "#FF0000".
            binding.elvetroOrderType.colorImageSelected.setImageDrawable(
                MapMarkers.colorDrawable(
                    "#" + customerCar.attributes.color.replace("#", "")
                )
            )
            binding.orderTypeLabel.text =
                AppCache.getInstance().getTranslation("elvetro_pickup_from_caps")

            // The location text shows the selected elvetro store only when there is a selection
            // (index != -1).
            elvetroStoresAdapter?.let { adapter ->
                val selectedIndex = adapter.selectedIndex
                if (selectedIndex != -1) {
                    binding.orderTypeLocation.text = orderPresenter.getStoreAt(
                        false,
                        selectedIndex
                    ).getAttributes().getName()
                }
            }
            binding.elvetroContainer.visibility = View.GONE
            binding.elvetroLayout.visibility = View.VISIBLE
        } else {
            binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("pickup_from_caps")
            // Without a car, the cancel handler restores the non-elvetro layout and hides the
            // prompt.
            binding.elvetroCancel.performClick()
            binding.elvetroLayout.visibility = View.GONE
        }
    }

    /**
     * Checks whether the device's location settings can serve a request with a 60-second interval
     * and fastest interval. On success it loops back to checkLocationPermission; no failure
     * listener is attached. Nothing happens without a context.
     */
    fun requestLocationUpdates() {
        context?.let { context ->
            val request = LocationRequest.create()
            request.setInterval(60000L)
            request.setFastestInterval(60000L)
            request.setSmallestDisplacement(0f)
            request.setPriority(100)
            val requests = ArrayList<LocationRequest>()
            requests.add(request)
            SettingsClient(context).checkLocationSettings(
                LocationSettingsRequest(requests, true, false)
            ).addOnSuccessListener {
                checkLocationPermission()
            }
        }
    }

    /**
     * Either opens driving directions to a store that is already selected, or selects index i.
     * Selecting moves the adapter selection, scrolls the list, and gives the matching marker a
     * rendered store view as its icon at full opacity, with a zoom to it. Every other marker gets
     * the unselected icon at half opacity.
     */
    fun updateStoreMarkers(
        s: Boolean, i: Int
    ) {
        val activity: Context = activity ?: return
        // When s is true and the tapped index is already the selected store, this opens external
        // driving directions instead of reselecting. The check reads the pickup adapter when not
        // in pickup mode and always reads the elvetro adapter, so a match on either one leads
        // here.
        if (s && ((!isPickupMode && pickupStoresAdapter!!.selectedIndex == i) || elvetroStoresAdapter!!.selectedIndex == i)) {
            // The first argument is true outside pickup mode, matching the adapter choice at the
            // end of this method. Dine-in uses pickupStoresAdapter, and pickup and elvetro use
            // elvetroStoresAdapter.
            val store = orderPresenter.getStoreAt(!isPickupMode, i)
            if (store != null) {
                // Builds a Google Maps directions URL with api=1 and driving mode. The origin is
                // added only when location is enabled and uses the cached coordinates, which can
                // be the fixed pair written by checkLocationPermission.
                val builder: Uri.Builder = Uri
                    .Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter(
                        "destination",
                        "${store.getAttributes().getLat().toDouble()},${store.getAttributes().getLng()}"
                    )
                if (LocationHelper.isLocationEnabled()) {
                    builder.appendQueryParameter(
                        "origin",
                        "${AppCache.getInstance().getLatitude()},${AppCache.getInstance().getLongitude()}"
                    )
                }
                startActivity(Intent(Intent.ACTION_VIEW, builder.build()))
            }
            return
        }
        // Same adapter choice as above: pickupStoresAdapter outside pickup mode,
        // elvetroStoresAdapter in pickup mode (pickup and elvetro).
        val adapter = if (!isPickupMode) pickupStoresAdapter else elvetroStoresAdapter
        adapter!!.selectPosition(i)
        binding.storesRecyclerView.scrollToItem(i)
        // Every marker is retitled with its own list index, so titles keep matching positions for
        // the next call. Example: for i = 2, only the marker titled "2" is highlighted and all
        // others are dimmed.
        for (index in 0 until markers.size) {
            val marker = markers[index]!!
            if (marker.getTitle() != null && marker.getTitle() == i.toString()) {
                try {
                    // A non-numeric title throws NumberFormatException, which is caught and
                    // printed; other exceptions are not caught here.
                    val store = orderPresenter.getStoreAt(!isPickupMode, marker.getTitle()!!.toInt())
                    if (store != null) {
                        // The selected marker's icon is a bitmap rendered from an inflated store
                        // view whose button is labelled with the translated "Open in Google Maps"
                        // text.
                        val markerView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(R.layout.marker_store, null)
                        val button = markerView.findViewById<MaterialButton>(R.id.open)!!
                        button.text = AppCache.getInstance().getTranslations(
                            "open_in_google_maps",
                            "Open in Google Maps"
                        )
                        button.setOnClickListener {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.Builder()
                                        .scheme("https")
                                        .authority("www.google.com")
                                        .appendPath("maps")
                                        .appendPath("dir")
                                        .appendPath("")
                                        .appendQueryParameter("api", "1")
                                        .appendQueryParameter("travelmode", "driving")
                                        .appendQueryParameter(
                                            "destination",
                                            "${store.getAttributes().getLat()},${store.getAttributes().getLng()}"
                                        )
                                        .build()
                                )
                            )
                        }
                        marker.setIcon(
                            BitmapDescriptorUtils.fromBitmap(
                                MapMarkers.bitmapFromView(activity, markerView)
                            )
                        )
                        marker.setAlpha(1.0f)
                        marker.setTitle(index.toString())
                        googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 11f))
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                marker.setIcon(
                    MapMarkers.getMarkerIcon(
                        activity,
                        R.drawable.marker_store_unselected
                    )
                )
                marker.setAlpha(0.5f)
                marker.setTitle(index.toString())
            }
        }
    }

    /**
     * Switches to pickup layout with elvetroStoresAdapter. It selects the only store when exactly
     * one exists and sets the location text from the cached store, that single store, or the
     * fallback text. Confirm is enabled only when something is selected.
     */
    fun showPickupMode() {
        isDeliveryMode = false
        isPickupMode = true
        isDineInMode = false
        binding.elvetroLayout.visibility = View.GONE
        binding.nonElvetroLayout.visibility = View.VISIBLE
        binding.storesRecyclerView.adapter =
            elvetroStoresAdapter
        // Uses getStores, whereas dine-in uses getNearbyStores.
        if (orderPresenter.getStores().size == 1) {
            elvetroStoresAdapter?.selectPosition(0)
            updateStoreMarkers(false, 0)
        } else {
            elvetroStoresAdapter?.notifyDataSetChanged()
        }
        elvetroStoresAdapter?.let { adapter ->
            val selectedIndex = adapter.selectedIndex
            if (selectedIndex != -1) {
                binding.storesRecyclerView.scrollToItem(selectedIndex)
            }
        }
        binding.slidingPanel.post {
            binding.slidingPanel.panelState =
                SlidingUpPanelLayout.PanelState.ANCHORED
        }

        try {
            (activity as BaseActivity?)?.let {
                binding.orderTypeContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        android.R.color.transparent
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.deliveryContainer.visibility = View.GONE
        binding.orderTypeLabel.text = AppCache.getInstance().getTranslation("pickup_from_caps")
        if (AppCache.getInstance().getOrderStore() != null) {
            binding.orderTypeLocation.text =
                AppCache.getInstance().getOrderStore().getAttributes().getName()
        } else {
            if (orderPresenter.getStores().size == 1) {
                binding.orderTypeLocation.text =
                    (orderPresenter.getStores()[0] as Store).getAttributes().getName()
                // For a single elvetro-enabled store and no saved car, the elvetro prompt
                // replaces the normal layout.
                if (hasElvetro) {
                    if ((orderPresenter.getStores()[0] as Store).getAttributes()
                            .getElvetroEnabled() == 1 && AppCache.getInstance().getCustomerCar() == null
                    ) {
                        binding.nonElvetroLayout.visibility = View.GONE
                        binding.elvetroContainer.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.orderTypeLocation.text = AppCache.getInstance().getTranslations(
                    "no_branch_picked", "No branch picked"
                )
            }
        }
        binding.orderTypeNoteContainer.visibility = View.GONE
        // Pickup hides the address list and the note row, because no delivery address applies.
        binding.nestedScrollView.visibility = View.GONE

        binding.location.visibility = View.VISIBLE

        // With a null adapter, null == -1 is false, so confirm gets the primary colour and is
        // enabled. With an adapter and no selection, it turns grey and is disabled.
        binding.confirm.setBackgroundColor(
            Color.parseColor(
                if (elvetroStoresAdapter?.selectedIndex == -1) "#B5B5B5" else AppCache.getInstance().getPrimaryColor()
            )
        )
        binding.confirm.isFocusable = elvetroStoresAdapter?.selectedIndex != -1
        binding.confirm.isClickable = elvetroStoresAdapter?.selectedIndex != -1
        binding.confirm.visibility = View.VISIBLE
        try {
            (activity as BaseActivity?)?.dismissDialogs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
