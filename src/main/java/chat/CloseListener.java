/*
 * Turns a click into the chat fragment's own dismiss handling for its current dialog.
 */
package chat;

import android.view.View;

import com.ixravel.chat.ChatDialogFragment;

/** The driver message's close button: the message animates out. */
public final class CloseListener implements View.OnClickListener {
    public final ChatDialogFragment fragment;

    public CloseListener(ChatDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the fragment's dialog to onDismiss instead of dismissing the dialog directly.
        fragment.onDismiss(fragment.getDialog());
    }
}
