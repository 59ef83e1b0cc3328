/*
 * Casts the host to MainActivity and passes the cached cart item count to showPoints.
 */
package com.ixravel.order.views

import app.cache.AppCache
import com.ixravel.main.MainActivity

class SelectOrderTypeMainAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        (it as MainActivity).showPoints(AppCache.instance.cartItemCount)
    }
}
