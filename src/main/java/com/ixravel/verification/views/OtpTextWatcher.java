/*
 * Works with OtpKeyListener on the code cells. Typing stores the cell's last character in the
 * adapter's items and moves focus forward, while Delete in an empty cell moves back. Both move
 * focus through focusCell, which looks up the neighbouring cell's holder in the RecyclerView.
 */
package com.ixravel.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.PriceFormatter2;

/**
 * Keeps the digit typed in one cell of the code in the adapter's list, and moves on to the next
 * cell once it holds one.
 */
public final class OtpTextWatcher implements TextWatcher {
    private final VerifyCodeAdapter adapter;
    private final VerifyCodeAdapter.ViewHolderData holder;
    private final int position;

    public OtpTextWatcher(VerifyCodeAdapter adapter, VerifyCodeAdapter.ViewHolderData holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so spaces alone count as an emptied cell.
        String digit = PriceFormatter2.toEnglish(s.toString().trim());
        // Only the last character is kept: typing "7" into a cell holding "4" gives "47", and "7"
        // is stored. An emptied cell stores "".
        adapter.items.set(position, digit.isEmpty() ? "" : digit.substring(digit.length() - 1));
        if (!digit.isEmpty()) {
            // From the last cell, position + 1 has no holder, so focus stays where it is.
            focusCell(holder.itemView, position + 1);
        }
    }

    /** Puts the focus on the code's cell at position, when there is one. */
    static void focusCell(View cell, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the instanceof check then skips it. Nothing happens if the cell's parent is not a
        // RecyclerView.
        if (cell.getParent() instanceof RecyclerView) {
            RecyclerView.ViewHolder next = ((RecyclerView) cell.getParent()).findViewHolderForAdapterPosition(position);
            if (next instanceof VerifyCodeAdapter.ViewHolderData) {
                ((VerifyCodeAdapter.ViewHolderData) next).otp.requestFocus();
            }
        }
    }
}
