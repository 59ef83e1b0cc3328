package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class LogDeliveryAddressAction(private val address:String,private val fragment: OrderTypeFragment) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        val activity = it as BaseActivity
        activity.dismissDialogs()
        var params = HashMap<String, String>()

        // The logged value is capped at 100 characters; e.g. a 140-character address is logged as
        // its first 100.
        params["Delivery"]=if(address.length>100) address.substring(0,100) else address

        fragment.logEvent("OrderTypeSelection", params, "", 0.0)

        // Logging happens before leaving so the fragment is still usable when logEvent runs. It
        // leaves as the Confirm of the other types does: on to checkout when asked.
        fragment.applyActivityCallbacks()
    }
}
