/*
 * Hides the soft keyboard and consumes the action when the search or done action fires; focus
 * stays on the field. Other actions return false, so the text view handles them itself.
 */
package favorites;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The favourites screen's search field (kind 0): its search key closes the keyboard; the list is
 * filtered as the text changes.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public SearchActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // getSystemService may return null, in which case hiding is skipped.
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
