/*
 * Shows the saved cards from a raw list, casting each element to CustomerCard when it is bound.
 * getItemCount reads the list's live size, so changes show once the adapter is notified.
 * CardHolder also finds the delete view but leaves it untouched, for subclasses to use.
 */
package com.ixravel.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

/** The customer's saved cards: each card's brand and last four digits. */
public class AccountSavedCardsAdapter extends RecyclerView.Adapter<AccountSavedCardsAdapter.CardHolder> {
    public final List cards;

    public AccountSavedCardsAdapter(List cards) {
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds rows to the parent itself.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        CustomerCard card = (CustomerCard) cards.get(position);
        // The brand is upper-cased with the default locale, e.g. "visa" becomes "VISA".
        holder.brand.setText(card.getAttributes().getBrand().toUpperCase());
        // Masks the number: last-four digits "4242" show as "**** 4242".
        holder.number.setText("**** " + card.getAttributes().getLast4Digits());
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final TextView brand;
        public final TextView number;
        public final View delete;

        public CardHolder(View itemView) {
            super(itemView);
            brand = itemView.findViewById(R.id.card_brand);
            number = itemView.findViewById(R.id.card_number);
            delete = itemView.findViewById(R.id.card_delete);
        }
    }
}
