package app.auth2

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.ixravel.feedback.FeedbackActivity

/**
 * no selects the screen: 0 is SignInFragment, 1 is CartFragment, anything else FeedbackActivity;
 * the cast throws if fragment is of another type. The case of the first commit's
 * MultiEditorActionListener (which waits in pending/ with the sign-in and cart screens' cases) that
 * the feedback form uses.
 */
class MultiEditorActionListener(val fragment: Any, val no: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        when(no) {
            else -> {
                // Works even when detached, because the activity is its own Context.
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
        // False when the action was not Done, so the system applies its default handling.
        return handled
    }
}
