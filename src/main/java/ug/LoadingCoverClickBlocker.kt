/*
 * Implements onClick with an empty body; @JvmField exposes INSTANCE to Java as a plain static
 * field.
 */
package ug

import android.view.View

/** A tap that does nothing: INSTANCE keeps taps on the home page's loading cover from reaching the views beneath it. */
class LoadingCoverClickBlocker : View.OnClickListener {
    override fun onClick(view: View) {
    }

    companion object {
        @JvmField
        val INSTANCE = LoadingCoverClickBlocker()
    }
}
