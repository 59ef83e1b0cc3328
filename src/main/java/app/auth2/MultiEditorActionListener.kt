/*
 * Routes the keyboard's Done action to one of three screens chosen by no: 0 casts fragment to
 * SignInFragment, 1 to CartFragment, and any other value to FeedbackActivity. Each case clicks
 * that screen's submit or apply button and marks the action handled, and sign-in and feedback also
 * hide the soft keyboard.
 */
package app.auth2

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.ixravel.auth.views.SignInFragment
import com.ixravel.cart.views.CartFragment
import com.ixravel.feedback.FeedbackActivity

class MultiEditorActionListener(val fragment: Any, val no: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        when(no) {
            0 -> {
                // The cast throws ClassCastException when fragment is not a SignInFragment, so no
                // must match the object passed in.
                val f = fragment as SignInFragment

                f.apply {
                    val hostActivity = activity
                    // Without a host activity nothing is clicked, and the action stays unhandled.
                    if (hostActivity != null) if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.submitButton.performClick()
                        val inputService =
                                hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputService.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
                        handled = true
                    }
                }
            }

            1 -> {
                val f = fragment as CartFragment
                f.apply {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.main.applyCode.performClick()
                        handled = true
                    }
                }
            }

            else -> {
                val f = fragment as FeedbackActivity
                f.apply {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.submitButton.performClick()
                        val inputService =
                                f.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputService.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
                        handled = true
                    }
                }
            }
        }
        return handled
    }
}
