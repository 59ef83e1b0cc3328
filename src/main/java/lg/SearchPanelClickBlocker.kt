/*
 * Stateless click listener, so the one shared instance serves every view it is set on.
 */
package lg

import android.view.View

/** A tap that does nothing: INSTANCE keeps taps on the home page's search results panel from reaching the views beneath it. */
class SearchPanelClickBlocker : View.OnClickListener {
    override fun onClick(view: View) {
    }

    companion object {
        @JvmField
        val INSTANCE = SearchPanelClickBlocker()
    }
}
