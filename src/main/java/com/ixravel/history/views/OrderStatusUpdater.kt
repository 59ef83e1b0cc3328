/*
 * Sets which parts of an order-detail screen are visible, based on one order's details and its
 * current status. It reads the cancellation limit from AppCache, shows driver name and number
 * cards for delivery orders that have a driver, and hides the reorder, help and retry controls by
 * status sequence. It then decides the activity's footer and top bar, the tracking card and the
 * track map, which it only sets up for delivery orders between DELIVERY_IN_PROGRESS and
 * ARRIVED_AT_CUSTOMER. Because run writes to the fragment's views, it must run on the main thread.
 */
package com.ixravel.history.views

import android.view.View
import androidx.activity.result.d_2
import app.cache.AppCache
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType

class OrderStatusUpdater(
    private val details: OrderDetails,
    private val fragment: OrderFragment,
    private val status: OrderStatus,
) : Runnable {
    override fun run() {
        // Orders whose status sequence is above this cached limit lose the reorder button further
        // down.
        val maxStatus = AppCache.instance.concept.orderCancellationMaxStatus

        // The delivery option may come as the English or the Arabic label.
        if (!details.driverName.isNullOrEmpty() &&
            (details.deliveryOption.equals("deliver", true) || details.deliveryOption.equals("ايصال", true))
        ) {
            // The tax and discount text views are reused here to hold the driver label and the
            // driver's name.
            with(fragment) {
                binding.summaryCard.visibility = View.VISIBLE
                d_2.i("driver_name_caps", "DRIVER NAME", binding.taxText)
                binding.discountText.text = details.driverName

                if (!details.driverMobile.isNullOrEmpty()) {
                    val driverMobile = details.driverMobile!!
                    // The mobile number is kept on the fragment as searchText as well as shown on
                    // screen.
                    searchText = driverMobile
                    binding.addressCard.visibility = View.VISIBLE
                    d_2.i("driver_number_caps", "DRIVER NUMBER", binding.addressText)
                    binding.subtotalText.text = details.driverMobile
                    // Tapping the address card hands this fragment and the order details to
                    // DriverCallClickListener.
                    binding.addressCard.setOnClickListener(
                        DriverCallClickListener(this, details),
                    )
                }
            }
        } else {
            // Non-delivery orders, and delivery orders with no driver name, hide both driver
            // cards.
            fragment.binding.summaryCard.visibility = View.GONE
            fragment.binding.addressCard.visibility = View.GONE
        }

        // For example, with a limit of 3, an order at sequence 4 has its reorder button hidden.
        if (status.sequence > maxStatus) {
            fragment.binding.reorderButton.visibility = View.GONE
        }

        // From FINISHED on, reorder stays hidden whatever the limit is, and retry appears only
        // when the order is reorderable.
        if (status.sequence >= OrderStatusType.FINISHED.value) {
            fragment.binding.helpCard.visibility = View.GONE
            fragment.binding.reorderButton.visibility = View.GONE
            if (details.isReorderable) {
                fragment.binding.retryButton.visibility = View.VISIBLE
            } else {
                fragment.binding.retryButton.visibility = View.GONE
            }
        } else {
            fragment.binding.helpCard.visibility = View.VISIBLE
        }

        // Tracking is shown only for delivery orders whose sequence lies from DELIVERY_IN_PROGRESS
        // to ARRIVED_AT_CUSTOMER, both ends included. Each activity call here does nothing when
        // the activity is not of that type.
        if ((!details.deliveryOption.equals("deliver", true) && !details.deliveryOption.equals("ايصال", true)) ||
            (
                status.sequence < OrderStatusType.DELIVERY_IN_PROGRESS.value ||
                    status.sequence > OrderStatusType.ARRIVED_AT_CUSTOMER.value
            )
        ) {
            (fragment.activity as? MainActivity)?.setFooterVisible(false)
            (fragment.activity as? MainActivity)?.setTopBarVisible(false)
            (fragment.activity as? NavigationActivity)?.setFooterVisible(false)
            (fragment.activity as? NavigationActivity)?.setTopBarVisible(false)

            fragment.statusAdapter?.notifyDataSetChanged()

            fragment.binding.trackingText.visibility = View.GONE
            fragment.binding.trackingCard.visibility = View.GONE
        } else {
            try {
                // Without a driver id, the tracking views stay hidden even inside the tracking
                // window.
                if (details.driverId != null && details.driverId!!.isNotEmpty()) {
                    fragment.binding.trackingText.visibility = View.VISIBLE
                    fragment.binding.trackingCard.visibility = View.VISIBLE

                    with(fragment) {
                        // If the mobile number is null, this throws, and the catch then hides
                        // tracking and both bars.
                        val driverMobile = details.driverMobile!!
                        showTitle(driverMobile)
                        (activity as? MainActivity)?.apply(
                            MainActivityShowDriverPanels(),
                        )
                        (activity as? NavigationActivity)?.apply(
                            NavigationActivityShowDriverPanels(),
                        )
                        setupTrackMap()
                    }
                } else {
                    (fragment.activity as? MainActivity)?.apply(
                        MainActivityHideDriverPanels(),
                    )
                    (fragment.activity as? NavigationActivity)?.apply(
                        NavigationActivityHideDriverPanels(),
                    )
                    fragment.binding.trackingText.visibility = View.GONE
                    fragment.binding.trackingCard.visibility = View.GONE
                }
                // The status list is refreshed on every path, including the failure path.
                fragment.statusAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                // A failure leaves the screen in the same state as an order outside the tracking
                // window.
                e.printStackTrace()

                fragment.binding.trackingText.visibility = View.GONE
                fragment.binding.trackingCard.visibility = View.GONE

                (fragment.activity as? MainActivity)?.setFooterVisible(false)
                (fragment.activity as? MainActivity)?.setTopBarVisible(false)
                (fragment.activity as? NavigationActivity)?.setFooterVisible(false)
                (fragment.activity as? NavigationActivity)?.setTopBarVisible(false)

                fragment.statusAdapter?.notifyDataSetChanged()
            }
        }
    }
}
