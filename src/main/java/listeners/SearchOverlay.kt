/*
 * Holds a search overlay view, an optional input field and a reset callback.
 */
package listeners

import android.view.View
import android.widget.EditText

/**
 * A search field over a screen with a dimming overlay behind it (listeners.ClickDispatcher kind 0
 * clears it, AnimationUpdater kind 0 fades the overlay): resetting hides the overlay and tells the
 * screen to show everything again.
 */
open class SearchOverlay(val overlayView: View, val searchInput: EditText?, private val onReset: Runnable) {
    /**
     * Alpha goes to 0 as well as GONE, so a later fade-in starts from transparent. onReset runs
     * last, after the overlay is hidden.
     */
    fun resetSearch() {
        overlayView.alpha = 0f
        overlayView.visibility = View.GONE
        onReset.run()
    }
}
