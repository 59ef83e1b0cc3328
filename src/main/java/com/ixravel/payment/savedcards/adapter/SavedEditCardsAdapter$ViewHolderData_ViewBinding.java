package com.ixravel.payment.savedcards.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class SavedEditCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * Looks up ivCard and sets it on the row (the saved cards row, in its edit mode).
     */
    public SavedEditCardsAdapter$ViewHolderData_ViewBinding(SavedCardsAdapter.ViewHolderData savedEditCardsAdapter$ViewHolderData, View view) {
        ImageView ivCard = Utils.castView(Utils.findRequiredView(view, R.id.iv_card, "field 'ivCard'"), R.id.iv_card, "field 'ivCard'", ImageView.class);
        savedEditCardsAdapter$ViewHolderData.ivCard = ivCard;
    }

    @Override
    public void unbind() {
    }
}
