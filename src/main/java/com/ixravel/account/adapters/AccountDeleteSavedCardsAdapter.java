/*
 * Extends the saved-cards list by showing each row's delete view and wiring it to onDelete. The
 * row's text still comes from the parent's binding.
 */
package com.ixravel.account.adapters;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

import actions.ActionWrapper;

/** The saved cards with a delete button each; a tap hands the card and its position on. */
public final class AccountDeleteSavedCardsAdapter extends AccountSavedCardsAdapter {
    public final ActionWrapper onDelete;

    public AccountDeleteSavedCardsAdapter(List cards, ActionWrapper onDelete) {
        super(cards);
        this.onDelete = onDelete;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The parent binding never touches the delete view, so it is made visible here on every
        // bind.
        holder.delete.setVisibility(View.VISIBLE);
        // The position is read when the tap happens, not at bind time, so the card and index match
        // the row's current place after earlier rows are removed.
        holder.delete.setOnClickListener(v -> onDelete.onCardDelete((CustomerCard) cards.get(holder.getAdapterPosition()),
                holder.getAdapterPosition()));
    }
}
