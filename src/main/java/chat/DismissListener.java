/*
 * Makes a click outside the card run the chat fragment's dismiss handling for its current dialog.
 */
package chat;

import android.view.View;

import com.ixravel.chat.ChatDialogFragment;

/** A tap outside the driver message's card: the message animates out. */
public final class DismissListener implements View.OnClickListener {
    public final ChatDialogFragment fragment;

    public DismissListener(ChatDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hands the fragment's current dialog to onDismiss, the same call the close button makes.
        fragment.onDismiss(fragment.getDialog());
    }
}
