package androidx.activity

import app.cache.AppCache
import com.ixravel.newmenu.views.NewMenuHomePageFragment

/** A step run on the main thread, picked by kind: 21 the order's store changed while the home page was away: it is redrawn for the new store. */
class h_2(private val fragment: NewMenuHomePageFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.lastStoreId = AppCache.currentStoreKey()
        fragment.refreshHome()
    }
}
