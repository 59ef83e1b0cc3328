package com.ixravel.newmenu.views

import app.cache.AppCache
import com.ixravel.main.MainActivity

/**
 * Callback lambda that passes the cached cart item count to MainActivity.
 */
class MainActivityCallback : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        // The count is read from AppCache each time this runs, so it is always current.
        activity.showPoints(AppCache.getInstance().cartItemCount)
    }
}
