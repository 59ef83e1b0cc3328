package com.ixravel.newmenu.views

import com.ixravel.base.BaseActivity

/**
 * Callback lambda to set cart expiry in activity.
 */
class CartExpiryCallback : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        // Works for any BaseActivity, not only one particular screen.
        activity.setCartExpiry()
    }
}
