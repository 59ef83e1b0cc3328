package app.auth2
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ixravel.cart.views.CartFragment
/**
 * no selects the screen: 1 is CartFragment (its promo code's Done applies the code). The first
 * commit's class (0 the sign-in form, others the feedback form) waits in pending/ for those screens.
 */
class MultiEditorActionListener(val fragment: Any, val no: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        when(no) {
            1 -> {
                val f = fragment as CartFragment
                f.apply {
                    // The cart branch submits without hiding the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.main.applyCode.performClick()
                        handled = true
                    }
                }
            }
        }
        // False when the action was not Done, so the system applies its default handling.
        return handled
    }
}
