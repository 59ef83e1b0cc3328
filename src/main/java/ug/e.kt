package ug

import android.view.View

/** A tap that does nothing: s keeps taps on the home page's loading cover from reaching the views beneath it. */
class e : View.OnClickListener {
    override fun onClick(view: View) {
    }

    companion object {
        @JvmField
        val s = e()
    }
}
