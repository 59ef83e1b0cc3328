/*
 * Shows one order, named by the order_id argument, and updates itself as the presenter calls back
 * through OrderDetailsPresenter. onCreate builds an OrderRatingsContext over this fragment, and
 * onViewCreated starts it and asks for the order under a loading dialog. The rest of the screen is
 * filled by the callbacks: showOrderDetails fills the summary, starts the countdown and, when
 * there is a store, sets up the tracking map, where showMarker later moves the driver's marker.
 * The countdown timer, the chronometer and the driver marker are fragment state; stopCountdown and
 * showStatus clear them.
 */
package com.ixravel.history.views

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OrderMenuAdapter
import app.adapters.TimelineAdapter
import app.bindings.OrderTrackingBinding
import ag.ActivityActions
import app.cache.AppCache
import app.cache.LanguageManager
import app.orders.OrderDetailsPresenter
import app.orders.OrderHistoryView
import app.orders.OrderRatingsContext
import base.BaseFragment
import com.foodbasics.hamburgini.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import kotlin.jvm.internal.Ref
import orders.views.CountdownRedStyler
import orders.views.OrderChronometerTickListener
import orders.views.OrderCountdownTimer
import orders.views.OrderMapReadyCallback
import orders.views.OrderRefreshListener
import orders.views.ShowOrderTitleAction

/**
 * The order screen (nav_order, argument order_id): the order's number, date and status, its status
 * timeline, items and amounts, where it goes or the store it is picked up at, and its driver on the
 * map while on the way. It can be cancelled while the concept allows, reordered once finished, and
 * rated once delivered; the presenter follows its status on the realtime channel.
 */
class OrderFragment : BaseFragment(), OrderDetailsPresenter, CancelOrderDialog.OnAction {
    lateinit var binding: OrderTrackingBinding
    lateinit var ordersPresenter: OrderHistoryView
    @JvmField
    var orderId = ""
    var statusAdapter: TimelineAdapter? = null
    var itemsAdapter: OrderMenuAdapter? = null
    @JvmField
    var trackingHelper: CancelOrderDialog? = null
    @JvmField
    var googleMap: GoogleMap? = null
    var store: Store? = null
    /** Counts down to the time the order is promised for (then the chronometer counts past it). */
    var countdownTimer: OrderCountdownTimer? = null
    var driverMarker: Marker? = null
    /** The driver's mobile number, while a driver is on the way. */
    var searchText = ""
    var ratings: List<Rating> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves orderId empty rather than null, and the presenter is then
        // asked for the order with that empty id.
        orderId = arguments?.getString("order_id") ?: ""
        // Built here so the field is set before onViewCreated uses it; setPresenter can replace it
        // later.
        ordersPresenter = OrderRatingsContext(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        binding = OrderTrackingBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.showLoadingDialog()
        // The loading dialog shown just above is closed by dismissDialogs in showOrderDetails,
        // showToast or onRetry.
        ordersPresenter.start()
        ordersPresenter.updateOrderItem(orderId, -1, false, false)
    }

    override fun onDestroyView() {
        // Stopped before the view goes, because the timer holds this fragment and the chronometer
        // is one of its views.
        stopCountdown()
        ordersPresenter.hideLoading()
        super.onDestroyView()
    }

    override fun setPresenter(presenter: OrderHistoryView) {
        ordersPresenter = presenter
    }

    override fun setupViews() {
        binding.refreshLayout.setOnRefreshListener(OrderRefreshListener(this))
        // Both adapters are built with the presenter, not with lists, and are later only notified
        // (showItems, showStatuses).
        statusAdapter = TimelineAdapter(context, ordersPresenter, "")
        binding.stepList.layoutManager = LinearLayoutManager(context)
        binding.stepList.adapter = statusAdapter
        itemsAdapter = OrderMenuAdapter(context, ordersPresenter)
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = itemsAdapter
        // The cancel question replaces one still open, so repeated taps never stack two.
        binding.reorderButton.setOnClickListener {
            trackingHelper?.dismiss()
            trackingHelper = CancelOrderDialog().also { it.show(childFragmentManager, null) }
        }
        // Shows the host's loading dialog and then calls showNoOrders on the presenter; onRetry
        // later closes the dialog and opens the cart.
        binding.retryButton.setOnClickListener {
            (activity as? BaseActivity)?.let(BaseActivityAction())
            ordersPresenter.showNoOrders()
        }
    }

    override fun setupTranslations() {
        val cache = AppCache.getInstance()
        binding.trackingStatusText.text = cache.translate("tracking_status", "Tracking status")
        binding.reorderButton.text = cache.translate("cancel_order", "Cancel order")
        binding.retryButton.text = cache.translate("reorder_this_caps", "REORDER THIS")
        binding.totalLabel.text = cache.translate("total", "Total")
        binding.trackingText.text = cache.translate("track_your_driver", "Your driver is on the way")
        binding.helpText.text = cache.translate("need_help", "Need help with your order?")
        // The call-centre number comes from the cached concept and is empty when there is none.
        binding.supportText.text = AppCache.getInstance().concept?.callCenterNumber ?: ""
        binding.ratingText.text = cache.translate("rate_your_experience", "Rate your experience")
    }

    override fun showOrderDetails(order: OrderDetails, store: Store?) {
        (activity as? BaseActivity)?.dismissDialogs()
        binding.refreshLayout.isRefreshing = false
        binding.scrollView.visibility = View.VISIBLE
        // Uses displayId unless it is null, empty or the text "null" in any case, and then falls
        // back to code: "NULL" falls back, "A12" stays.
        val displayId = order.displayId?.takeIf { it.isNotEmpty() && !it.equals("null", true) } ?: order.code
        // The translated template's "(x)" is replaced by "#" and the id, so "ORDER (x)" with id
        // A12 becomes "ORDER #A12".
        binding.orderIdText.text = AppCache.getInstance().translate("order_caps", "ORDER (x)").replace("(x)", "#$displayId")
        // The same id goes to MainActivity's title through ShowOrderTitleAction; under any other
        // activity the safe cast gives null.
        ActivityActions.withActivity(activity as? MainActivity, ShowOrderTitleAction(Ref.ObjectRef<String>().also { it.element = displayId }))
        binding.dateText.text = OrderRatingsContext.localTime(order.createdAt, "dd MMM yyyy, h:mm a")
        val delivery = isDelivery(order)
        binding.contactText.text = AppCache.getInstance().translate(if (delivery) "delivery_address" else "pickup_from", if (delivery) "Delivery address" else "Pick up from")
        // A delivery shows the order's address. A pickup shows the store's name and, on the notes
        // line, its first address line, both empty when there is no store.
        binding.phoneText.text = if (delivery) order.address else store?.attributes?.name ?: ""
        binding.notesText.text = if (delivery) "" else store?.attributes?.line1 ?: ""
        binding.paymentMethodText.text = AppCache.getInstance().translate(order.paymentType, order.paymentType)
        binding.cardNumberText.text = AppCache.getInstance().translate("subtotal", "Subtotal") + ": " + OrderRatingsContext.price(order.subtotal)
        binding.deliveryFeeText.text = AppCache.getInstance().translate("delivery_fee", "Delivery fee") + ": " + OrderRatingsContext.price(order.deliveryCharge)
        binding.deliveryFeeText.visibility = if (delivery) View.VISIBLE else View.GONE
        binding.totalText.text = OrderRatingsContext.price(order.total)
        this.store = store
        // The tracking map needs a store to show; setupTrackMap itself returns at once when
        // googleMap is already set.
        if (store != null) {
            setupTrackMap()
        }
        // Runs on every refresh; startCountdown stops the previous timer first, so only one is
        // ever counting.
        startCountdown(order, store)
    }

    /**
     * While the order is under way: the time left until it is promised (placed, plus the concept's
     * delivery minutes or the store's pickup minutes), then the time past it, in the timer label.
     */
    private fun startCountdown(order: OrderDetails, store: Store?) {
        // Clearing first means a refresh never leaves two timers, or a timer and a running
        // chronometer, going at once.
        stopCountdown()
        // Statuses are ordered by sequence: any below FINISHED's value counts as under way, and
        // FINISHED or any later status hides the progress area.
        val active = order.orderStatus.sequence < OrderStatusType.FINISHED.value
        binding.progressLayout.visibility = if (active) View.VISIBLE else View.GONE
        val placed = OrderRatingsContext.placedAt(order.createdAt)
        // A placedAt of 0 means the creation time could not be used, so nothing is counted.
        if (!active || placed == 0L) {
            return
        }
        val concept = AppCache.getInstance().concept
        val storeMinutes = store?.attributes?.promisedTimeDelta?.pickup ?: 0
        // A delivery always uses the concept's delivery minutes. A pickup prefers the store's
        // pickup minutes when they are positive and otherwise uses the concept's: a store value of
        // 0 with a concept pickup of 20 gives 20.
        val minutes = if (isDelivery(order)) concept.promisedTimeDeltaDelivery else if (storeMinutes > 0) storeMinutes else concept.promisedTimeDeltaPickup
        // Milliseconds left until the promise: placed 10 minutes ago with 30 minutes promised
        // gives 1,200,000 (20 minutes); placed 40 minutes ago gives -600,000.
        val left = placed + minutes * 60_000L - System.currentTimeMillis()
        if (left > 0) {
            countdownTimer = OrderCountdownTimer(left, this).also { it.start() }
            return
        }
        // Already past it: counted up from the promised time.
        ActivityActions.withActivity(activity as? BaseActivity, CountdownRedStyler(this))
        // The minus sign goes before the elapsed time for right-to-left languages and after it for
        // left-to-right ones.
        binding.chronometer.format = if (LanguageManager.getInstance().isRtl) "-%s" else "%s-"
        // With left = -600,000 the base lies 10 minutes in the past, so the chronometer starts at
        // 10:00 and counts up from there.
        binding.chronometer.base = SystemClock.elapsedRealtime() + left
        binding.chronometer.onChronometerTickListener = OrderChronometerTickListener(this)
        binding.chronometer.start()
    }

    /**
     * Works whether or not a timer is running. It needs binding to be set, so it is called only
     * while the view exists.
     */
    private fun stopCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
        binding.chronometer.stop()
    }

    /**
     * Ignores its arguments and only redraws itemsAdapter, which was built with the presenter.
     */
    override fun showItems(order: OrderDetails, menuItems: ArrayList<MenuItem>) {
        itemsAdapter?.notifyDataSetChanged()
    }

    /**
     * The status and what it allows (OrderStatusUpdater): the driver's cards while a driver
     * delivers it, cancelling up to the concept's order-cancellation-max-status, reordering and no
     * help once finished, the tracking card and the top bar's driver panels while on the way.
     */
    override fun showStatus(order: OrderDetails, status: OrderStatus) {
        binding.statusText.text = status.description
        // The cancel button follows the presenter's isCancellable. Retry and the rating card are
        // hidden again on every status, and showRatings can show the card afterwards.
        binding.reorderButton.visibility = if (ordersPresenter.isCancellable) View.VISIBLE else View.GONE
        binding.retryButton.visibility = View.GONE
        binding.rateCard.visibility = View.GONE
        // runOnUiThread runs the updater at once when already on the UI thread, so the
        // tracking-card check below sees its result. From another thread it is posted, and the
        // check sees the earlier state. With no activity the updater is not run.
        activity?.runOnUiThread(OrderStatusUpdater(order, this, status))
        // Once the tracking card is hidden, the driver's marker is taken off the map and
        // forgotten, so showMarker adds a fresh one if tracking comes back.
        if (binding.trackingCard.visibility != View.VISIBLE) {
            driverMarker?.remove()
            driverMarker = null
        }
    }

    override fun showStatuses(orderStatus: ArrayList<OrderStatus>, cancellable: Boolean) {
        statusAdapter?.notifyDataSetChanged()
    }

    /** Delivered orders can be rated; the card shows the score given, if any. */
    override fun showRatings(orderStatus: OrderStatus, ratings: List<Rating>) {
        this.ratings = ratings
        // Only ratings above 0 count as given: with Food 4 and Service 0 the card reads "Food:
        // 4/5", and when every score is 0 it asks to rate now. The card hides only when the list
        // is empty.
        val given = ratings.filter { it.attributes.rating > 0 }
        binding.rateCard.visibility = if (ratings.isEmpty()) View.GONE else View.VISIBLE
        binding.reviewText.text = if (given.isEmpty()) AppCache.getInstance().translate("rate_now", "Rate now")
        else given.joinToString("\n") { it.attributes.name + ": " + it.attributes.rating + "/5" }
    }

    /** The tracking card's map (the map SDK's plain stand-in), once, with the store on it. */
    fun setupTrackMap() {
        if (googleMap != null) {
            return
        }
        val fragment = OrderSupportMapFragment()
        // commitNow attaches the map fragment at once, so getMapAsync is called on a fragment that
        // is already in place.
        childFragmentManager.beginTransaction().replace(R.id.tracking_map, fragment).commitNow()
        fragment.getMapAsync(OrderMapReadyCallback(this, fragment))
        val store = store ?: return
        googleMap?.addMarker(MarkerOptions().position(LatLng(store.attributes.lat, store.attributes.lng)).title(store.attributes.name))
    }

    /** The driver's position, as the realtime channel reports it. */
    override fun showMarker(position: LatLng, label: String) {
        val map = googleMap ?: return
        // Moves the existing marker; only when there is none is a new one added, with the label as
        // its title. Before the map exists nothing happens.
        driverMarker?.setPosition(position) ?: run {
            driverMarker = map.addMarker(MarkerOptions().position(position).title(label))
        }
        binding.courierText.text = binding.discountText.text
        binding.courierPhoneText.text = label
    }

    override fun showRoute(currentPosition: LatLng, destinationPosition: LatLng) {
    }

    /** The tracking card's line under the driver: the driver's number. */
    override fun showTitle(title: String) {
        binding.courierPhoneText.text = title
    }

    override fun showEmptyState() {
    }

    override fun selectOrder(position: Int) {
    }

    override fun showOrderHistories(success: Boolean, orderHistories: ArrayList<OrderHistory>) {
    }

    override fun showOrderHistory(orderHistory: OrderHistory) {
    }

    /**
     * Translates the raw status key with no fallback text.
     */
    override fun getStatusLabel(status: String): String = AppCache.getInstance().translate(status)

    override fun showError(message: String) {
        binding.refreshLayout.isRefreshing = false
        (activity as? BaseActivity)?.showAlertDialog("", message)
    }

    override fun showToast(message: String) {
        (activity as? BaseActivity)?.dismissDialogs()
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun cancel() {
    }

    /** The order's items are in the cart again: on to the cart. */
    override fun onRetry() {
        (activity as? BaseActivity)?.dismissDialogs()
        Toast.makeText(context, AppCache.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show()
        app.navigation.NavControllerFinder.findNavController(this).navigate(R.id.nav_cart)
    }

    override fun hideRefresh() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Runs on CancelOrderDialog's confirmation; the loading dialog covers the cancel request.
     */
    override fun onCancelConfirmed() {
        (activity as? BaseActivity)?.showLoadingDialog()
        ordersPresenter.cancel()
    }

    override fun onBack() {
    }

    /**
     * Both "deliver" and "delivery" count, in any letter case; every other option is treated as a
     * pickup.
     */
    private fun isDelivery(order: OrderDetails) =
        order.deliveryOption.equals("deliver", true) || order.deliveryOption.equals("delivery", true)

    /** What the retry button does to its host before asking again: the loading dialog. */
    class BaseActivityAction : (BaseActivity) -> Unit {
        override fun invoke(activity: BaseActivity) = activity.showLoadingDialog()
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
