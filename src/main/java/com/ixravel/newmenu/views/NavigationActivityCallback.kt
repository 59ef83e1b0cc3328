package com.ixravel.newmenu.views

import app.cache.AppCache
import com.ixravel.main.NavigationActivity

/**
 * Callback lambda that passes the cached cart item count to NavigationActivity.
 */
class NavigationActivityCallback : (NavigationActivity) -> Unit {
    override fun invoke(activity: NavigationActivity) {
        // The count is read from AppCache each time this runs, so it is always current.
        activity.showPoints(AppCache.getInstance().cartItemCount)
    }
}
