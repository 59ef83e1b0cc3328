package lg

import android.view.View

/** A tap that does nothing: t keeps taps on the home page's search results panel from reaching the views beneath it. */
class k_2 : View.OnClickListener {
    override fun onClick(view: View) {
    }

    companion object {
        @JvmField
        val t = k_2()
    }
}
