/*
 * Opens ChatActivity from the fragment's context, then hands the fragment's dialog to its
 * onDismiss; requireContext() throws if the fragment is not attached.
 */
package com.ixravel.chat;

import android.content.Intent;
import android.view.View;

/** The driver message's reply button: the chat screen. */
public final class ReplyClickListener implements View.OnClickListener {
    public final ChatDialogFragment fragment;

    public ReplyClickListener(ChatDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.requireContext(), ChatActivity.class));
        fragment.onDismiss(fragment.getDialog());
    }
}
