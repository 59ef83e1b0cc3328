/*
 * Lists the user's order history and acts as the view for an OrderHistoryView presenter, which
 * onCreate builds as an OrderRatingsContext around this fragment. onViewCreated shows the
 * activity's loading dialog, hides the sort card and list, starts the presenter and asks it for
 * orders. The presenter answers through showOrderHistories, which updates the sort label and
 * refreshes the adapter. It then switches between the list and the empty state and dismisses the
 * activity's dialogs. Sort taps and swipe-to-refresh go back to the presenter, and opening an
 * order navigates to its details screen.
 */
package com.ixravel.history.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OrderAdapter
import app.cache.AppCache
import app.cache.NavRouter
import app.constants.PaymentConstants
import app.orders.OrderRatingsContext
import app.orders.OrderDetailsPresenter
import app.orders.OrderHistoryView
import app.bindings.OrdersBinding
import base.BaseFragment
import util.ViewHelper
import app.navigation.NavControllerFinder
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderHistory
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.Rating
import com.ixravel.solosdk.api.models.objects.Store
import orders.views.SelectOrderRunnable

class OrdersFragment : BaseFragment(), OrderDetailsPresenter {
    /**
     * This is created in setupViews. showOrderHistories dereferences it with !!, so orders must
     * not be delivered before setupViews has run.
     */
    var adapter: OrderAdapter? = null
    lateinit var binding: OrdersBinding

    /**
     * Assigned in onCreate and replaceable through setPresenter. onViewCreated, onPause and the
     * click handlers all call whichever instance is current.
     */
    lateinit var ordersPresenter: OrderHistoryView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives this fragment as its view, so its results come back through the
        // overrides below.
        ordersPresenter = OrderRatingsContext(this)
    }

    override fun showItems(
        order: OrderDetails,
        menuItems: ArrayList<MenuItem>
    ) {
    }


    override fun showTitle(mobileNumber: String) {
    }

    override fun showMarker(location: LatLng, mobileNumber: String) {
    }

    override fun showRoute(fromLatLng: LatLng, toLatLng: LatLng) {
    }


    override fun showRatings(orderStatus: OrderStatus, ratings: List<Rating>) {
    }

    override fun selectOrder(index: Int) {
        // The work is posted to the UI thread, so the presenter may call this from any thread. The
        // fragment and index are handed to SelectOrderRunnable.
        activity?.runOnUiThread(SelectOrderRunnable(this, index))
    }


    override fun setCartExpiry() {
    }


    override fun onPause() {
        super.onPause()
        // Any loading indicator the presenter shows is hidden whenever the screen leaves the
        // foreground.
        ordersPresenter.hideLoading()
    }

    override fun showEmptyState() {
    }


    override fun showToast(message: String) {
    }

    /**
     * The host activity must be a BaseActivity. The alert has an empty title and shows the error
     * text as its message.
     */
    override fun showError(error: String) {
        if (activity != null) {
            (activity as BaseActivity?)!!.showAlertDialog("", error)
        }
    }


    override fun cancel() {
    }

    override fun showOrderDetails(orderHistory: OrderDetails?, store: Store?) {
        // Both arguments are ignored; the call only forwards to showNoOrders on the presenter.
        ordersPresenter.showNoOrders()
    }

    override fun showOrderHistory(order: OrderHistory) {
        // The details screen receives only the order's id as its argument.
        NavRouter.navigate(
            NavControllerFinder.findNavController(this),
            OrdersFragmentDirections.openOrderDetails(order.id)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = OrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog stays up until showOrderHistories or onRetry calls dismissDialogs.
        if (activity != null) {
            (activity as BaseActivity?)!!.showLoadingDialog()
        }
        ordersPresenter.start()
        // The sort card and list stay hidden until showOrderHistories knows whether there are any
        // orders.
        binding.sortCard.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        ordersPresenter.fetchOrders()
    }

    override fun setupTranslations() {

        // This label is overwritten in showOrderHistories to match the current sort direction.
        this.binding.sortLabel.text = AppCache.getInstance().translate("newest_to_oldest", "Newest to oldest")
        this.binding.emptyTitle.text = AppCache.getInstance().translate("no_order_found", "No order found")
        this.binding.emptySubtitle.text = AppCache.getInstance()
            .translate("you_will_see_your_order_history_here_if", "You will see your order history here if")
        this.binding.emptyMessage.text = AppCache.getInstance()
            .translate("you_buy_something_from_our_menu", "you buy something from our menu")
        this.binding.goToMenu.text = AppCache.getInstance().translate("go_to_menu", "GO TO MENU")

    }


    override fun setupViews() {

        (activity as? MainActivity)?.setLeftButtonClickListener(
            BackClickListener(
                this
            )
        )
        (activity as? NavigationActivity)?.setRightButtonClickListener(
            CloseClickListener(this)
        )

        binding.goToMenu.setOnClickListener {
            NavRouter.navigate(
                NavControllerFinder.findNavController(this),
                OrdersFragmentDirections.navigateToDashboard(false)
            )
        }


        // Only the presenter is told here. The label and list change when it next calls
        // showOrderHistories with the new direction.
        binding.sortContainer.setOnClickListener {
            ordersPresenter.toggleSortOrder()
        }

        // The refresh spinner is stopped again in showOrderHistories.
        binding.swipeRefreshLayout.setOnRefreshListener {
            ordersPresenter.fetchOrders()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(
            context
        )
        // The adapter is given the presenter rather than a list, so showOrderHistories only
        // notifies it and never passes the orders in.
        adapter = OrderAdapter(context, ordersPresenter)
        binding.recyclerView.adapter = adapter
    }


    /**
     * Holds the fragment only to look up its NavController when clicked, then navigates up one
     * destination.
     */
    class BackClickListener(

        val fragment: OrdersFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            NavControllerFinder.findNavController(fragment).navigateUp()
        }
    }

    /**
     * Does the same as BackClickListener but is attached to the right-hand button of a
     * NavigationActivity.
     */
    class CloseClickListener(

        val fragment: OrdersFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {

            NavControllerFinder.findNavController(fragment).navigateUp()
        }
    }


    override fun hideRefresh() {
        // The event is logged only while the fragment is attached and PaymentConstants.savedState
        // holds a bundle.
        if (activity != null && PaymentConstants.savedState != null) {
            FirebaseAnalytics.getInstance(activity!!).logEvent(
                "add_to_cart_event",
                PaymentConstants.savedState
            )
        }


    }

    override fun setupFonts() {
    }

    override fun showStatus(orderDetails: OrderDetails, orderStatus: OrderStatus) {
    }


    override fun showStatuses(orderStatuses: ArrayList<OrderStatus>, delivery: Boolean) {
    }

    /**
     * Returns null when the fragment is detached, because the translation lookup needs the
     * activity.
     */
    override fun getStatusLabel(key: String): String? {
        return if (activity != null) {
            ViewHelper.getTranslation(activity!!, key)
        } else {
            null
        }
    }

    override fun showOrderHistories(isNewestToOldest: Boolean, orders: ArrayList<OrderHistory>) {
        // For example, isNewestToOldest = false picks the "oldest_to_newest" key, with "Oldest to
        // newest" as the fallback.
        binding.sortLabel.text =
            if (isNewestToOldest) AppCache.getInstance().translate(
                "newest_to_oldest",
                "Newest to oldest"
            ) else AppCache.getInstance().translate("oldest_to_newest", "Oldest to newest")
        // This ends the swipe-refresh spinner started by the listener in setupViews.
        binding.swipeRefreshLayout.isRefreshing = false
        adapter!!.notifyDataSetChanged()
        // For example, an empty list shows the empty view and hides the sort card and recycler,
        // while three orders do the reverse.
        if (orders.size > 0) {
            binding.empty.visibility = View.GONE
            binding.sortCard.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.empty.visibility = View.VISIBLE
            binding.sortCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE

        }
        if (activity != null) {
            (activity as BaseActivity?)!!.dismissDialogs()
        }


    }

    override fun onRetry() {
        // Inside apply, this refers to the activity, so this@OrdersFragment is needed to pass the
        // fragment itself.
        activity?.apply {
            val baseActivity = this as BaseActivity
            baseActivity.dismissDialogs()
            runOnUiThread { onItemAddedToCart(baseActivity, this@OrdersFragment) }
        }
    }


    /**
     * From here on, onPause, the click handlers and fetches all go to the new presenter instead of
     * the one built in onCreate.
     */
    override fun setPresenter(presenter: OrderHistoryView) {
        this.ordersPresenter = presenter
    }

    companion object {
        const val DEFAULT_VALUE = 0


        // Vibrates, confirms the added item and returns to the dashboard.
        fun onItemAddedToCart(
            baseActivity: BaseActivity,
            orderHistoryFragment: OrdersFragment
        ) {

            val vibrator =
                baseActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // On API 26 and above the device vibrates for a 500 ms one-shot at default amplitude;
            // older versions vibrate for 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(100)
            }
            // translate is called with only a key and no fallback text, unlike the other calls in
            // this file.
            Toast.makeText(
                baseActivity, AppCache.getInstance().translate("item_added_to_cart"),
                0
            ).show()

            baseActivity.dismissDialogs()
            // This goes to the same dashboard destination, with the same false argument, as the
            // goToMenu button.
            NavRouter.navigate(
                NavControllerFinder.findNavController(orderHistoryFragment),
                OrdersFragmentDirections.navigateToDashboard(false)
            )
        }
    }
}
