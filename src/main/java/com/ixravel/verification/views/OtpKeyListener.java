/*
 * Handles Delete in the one-digit cells of the verification code shown by VerifyCodeAdapter. Each
 * cell gets its own listener, which knows that cell's position and holder.
 */
package com.ixravel.verification.views;

import android.view.KeyEvent;
import android.view.View;

/** Delete in an empty cell of the code goes back to the cell before it and clears that one. */
public final class OtpKeyListener implements View.OnKeyListener {
    private final VerifyCodeAdapter adapter;
    private final int position;
    private final VerifyCodeAdapter.ViewHolderData holder;

    public OtpKeyListener(VerifyCodeAdapter adapter, int position, VerifyCodeAdapter.ViewHolderData holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acts only on the key press, not its release, in an already empty cell that has a cell
        // before it; in the first cell Delete does nothing here.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && holder.otp.getText().length() == 0 && position > 0) {
            adapter.items.set(position - 1, "");
            adapter.notifyItemChanged(position - 1);
            OtpTextWatcher.focusCell(holder.itemView, position - 1);
            // false leaves the event unconsumed, so the view's own key handling still runs.
            return false;
        }
        return false;
    }
}
