/*
 * Makes the keyboard's Done key submit a guest form. When the fragment has a host activity, it
 * clicks the submit button, hides the soft keyboard from the input field and reports the action as
 * handled.
 */
package app.auth2

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.ixravel.auth.views.GuestFragment

class GuestEditorActionListener(val fragment: GuestFragment): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        fragment.apply {
            val hostActivity = activity
            if (hostActivity != null) if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.submitButton.performClick()
                val inputService =
                        hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputService.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
                handled = true
            }
        }
        // False lets the system treat other actions, or a detached fragment, its usual way.
        return handled
    }
}
