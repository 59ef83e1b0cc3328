/*
 * Same as the MainActivity variant but for a NavigationActivity host; any other host fails the
 * cast.
 */
package com.ixravel.order.views

import app.cache.AppCache
import com.ixravel.main.NavigationActivity

class SelectOrderTypeNavigationAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        (it as NavigationActivity).showPoints(AppCache.instance.cartItemCount)

    }
}
