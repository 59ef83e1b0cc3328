/*
 * Small function objects that show or hide the chat and WhatsApp entries of the top bar on
 * MainActivity or on NavigationActivity, plus a click listener that opens the phone dialer with
 * the driver's number. Each show or hide object sets both entries together, so on either activity
 * the two are always shown or hidden as one.
 */
package com.ixravel.history.views

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.OrderDetails

// The order screen's driver: the top bar's chat and WhatsApp panels while a driver brings the order
// (OrderStatusUpdater), and the driver's number card, which dials the driver.

class MainActivityShowDriverPanels : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        activity.setFooterVisible(true)
        activity.setTopBarVisible(true)
    }
}

class MainActivityHideDriverPanels : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        activity.setFooterVisible(false)
        activity.setTopBarVisible(false)
    }
}

class NavigationActivityShowDriverPanels : (NavigationActivity) -> Unit {
    override fun invoke(activity: NavigationActivity) {
        activity.setFooterVisible(true)
        activity.setTopBarVisible(true)
    }
}

class NavigationActivityHideDriverPanels : (NavigationActivity) -> Unit {
    override fun invoke(activity: NavigationActivity) {
        activity.setFooterVisible(false)
        activity.setTopBarVisible(false)
    }
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed and
 * the customer still has to place the call.
 */
class DriverCallClickListener(private val fragment: OrderFragment, private val details: OrderDetails) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + details.driverMobile)))
    }
}
