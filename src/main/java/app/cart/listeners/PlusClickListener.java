/*
 * Passes a cart row's plus press to the presenter as changeItemQuantity(position, true), reading
 * the position at click time; true picks the increase.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

/** A cart row's button: one more of the row's item. */
public final class PlusClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public PlusClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.changeItemQuantity(holder.getAdapterPosition(), true);
    }
}
