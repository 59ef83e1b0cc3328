package com.ixravel.payment.savedcards.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import e3.c_2;

public class SavedEditCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * Looks up ivCard and then always throws, so constructing this binding never completes.
     */
    public SavedEditCardsAdapter$ViewHolderData_ViewBinding(SavedEditCardsAdapter$ViewHolderData savedEditCardsAdapter$ViewHolderData, View view) {
        ImageView ivCard = c_2.a(c_2.b(view, R.id.iv_card, "field 'ivCard'"), R.id.iv_card, "field 'ivCard'", ImageView.class);
        throw null;
    }
}
