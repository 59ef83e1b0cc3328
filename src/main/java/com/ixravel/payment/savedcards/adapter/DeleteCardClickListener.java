/*
 * Opens a delete confirmation for one saved card when its delete button is clicked. The adapter's
 * listener is the SavedCardsDialog that owns the list, and this class stores a fresh
 * DeleteCardDialog there, wired to a CardDeletionHandler that carries the card and its row
 * position.
 */
package com.ixravel.payment.savedcards.adapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.payment.dialogs.CardDeletionHandler;
import app.payment.dialogs.DeleteCardDialog;
import app.payment.dialogs.SavedCardsDialog;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

public final class DeleteCardClickListener implements View.OnClickListener {
    public final SavedCardsAdapter adapter;
    public final CustomerCard card;
    public final int position;

    @Override
    public final void onClick(View view) {
        SavedCardsAdapter.CardActionListener cardActionListener = this.adapter.listener;
        CustomerCard customerCard = this.card;
        int i = this.position;
        // Assumes the listener is a SavedCardsDialog; any other CardActionListener makes this cast
        // throw ClassCastException.
        SavedCardsDialog savedCardsDialog = (SavedCardsDialog) cardActionListener;
        DialogFragment currentDialog = savedCardsDialog.deleteDialog;
        // Dismissing the previously stored dialog first stops repeated clicks from stacking delete
        // dialogs, since the field is overwritten below.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        CardDeletionHandler cardDeletionHandler = new CardDeletionHandler(savedCardsDialog, customerCard, i);
        DeleteCardDialog deleteCardDialog = new DeleteCardDialog();
        deleteCardDialog.listener = cardDeletionHandler;
        savedCardsDialog.deleteDialog = deleteCardDialog;
        // Not cancelable, so back presses and outside touches don't close it.
        deleteCardDialog.setCancelable(false);
        savedCardsDialog.deleteDialog.show(savedCardsDialog.requireActivity().getSupportFragmentManager(), DeleteCardDialog.class.toString());
    }

    public DeleteCardClickListener(SavedCardsAdapter savedCardsAdapter, CustomerCard customerCard, int i) {
        this.adapter = savedCardsAdapter;
        this.card = customerCard;
        this.position = i;
    }
}
