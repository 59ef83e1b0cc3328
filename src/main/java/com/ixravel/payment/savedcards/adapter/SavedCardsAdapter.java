/*
 * Shows a customer's saved cards as RecyclerView rows in one of two modes chosen by deleteMode. In
 * selection mode a row click goes to an AdapterClickListener, and the row whose id matches
 * selectedCardId shows its selection image. In delete mode each row's delete button opens a
 * confirmation through DeleteCardClickListener. Every row shows the card's last four digits and a
 * brand icon.
 */
package com.ixravel.payment.savedcards.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import cart.adapters.AdapterClickListener;

import java.util.List;

public final class SavedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    public List<CustomerCard> cards;
    public boolean deleteMode;
    public CardActionListener listener;
    public String selectedCardId = "";

    /**
     * Has no methods; DeleteCardClickListener casts the listener to SavedCardsDialog to use it.
     */
    public interface CardActionListener {
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_delete)
        public ImageView btnDelete;
        @BindView(R.id.iv_card)
        public ImageView ivCard;
        @BindView(R.id.iv_selected)
        public ImageView ivSelected;
        @BindView(R.id.main)
        public ConstraintLayout main;
        @BindView(R.id.tv_number)
        public TextView number;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row view comes from ScreenHelpers.b with the parent and the item_payment_card
        // layout, and ButterKnife fills the holder's fields from it.
        return new ViewHolderData(ScreenHelpers.b(viewGroup, R.layout.item_payment_card, viewGroup, false));
    }

    public SavedCardsAdapter(List<CustomerCard> list, CardActionListener cardActionListener) {
        this.cards = list;
        this.listener = cardActionListener;
    }

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolderData viewHolderData = (ViewHolderData) holder;
        CustomerCard customerCard = this.cards.get(i);
        // Holders are recycled, so each branch both sets and clears listeners and visibilities.
        // Without that, a row bound in one mode would keep the other mode's click handler or icon.
        if (this.deleteMode) {
            viewHolderData.btnDelete.setVisibility(0);
            viewHolderData.ivSelected.setVisibility(8);
            viewHolderData.main.setOnClickListener(null);
            viewHolderData.btnDelete.setOnClickListener(new DeleteCardClickListener(this, customerCard, i));
        } else {
            viewHolderData.btnDelete.setVisibility(8);
            viewHolderData.btnDelete.setOnClickListener(null);
            viewHolderData.main.setOnClickListener(new AdapterClickListener(this, customerCard, i, 2));
            // Matched ignoring case; id must be non-null, or this throws NullPointerException.
            if (customerCard.id.equalsIgnoreCase(this.selectedCardId)) {
                viewHolderData.ivSelected.setVisibility(0);
            } else {
                viewHolderData.ivSelected.setVisibility(8);
            }
        }
        viewHolderData.number.setText(customerCard.getAttributes().getLast4Digits());
        // The brand picks the icon ignoring case: "VISA" gives ic_card_visa and "MasterCard" gives
        // ic_card_mastercard. Any other brand, such as "amex", or a null brand keeps
        // ic_saved_card.
        int i2 = R.drawable.ic_saved_card;
        if ("visa".equalsIgnoreCase(customerCard.getAttributes().getBrand())) {
            i2 = R.drawable.ic_card_visa;
        } else if ("mastercard".equalsIgnoreCase(customerCard.getAttributes().getBrand())) {
            i2 = R.drawable.ic_card_mastercard;
        }
        viewHolderData.ivCard.setImageResource(i2);
    }
}
