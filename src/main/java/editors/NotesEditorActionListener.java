/*
 * Hides the soft keyboard and takes focus off the field when the keyboard's done action fires.
 * Every other action is left to the text view's own handling.
 */
package editors;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The item screen's notes field (kind 1): its done key closes the keyboard and leaves the field;
 * the notes are read when the item is added to the cart.
 */
public final class NotesEditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public NotesEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // getSystemService can return null, so the keyboard is hidden only when the manager
        // exists.
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
        // True marks the done action as consumed, so no default handling follows.
        return true;
    }
}
