/*
 * Passes a cart row's minus press to the presenter as changeItemQuantity(position, false), reading
 * the row's position at click time; false picks the decrease.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

/** A cart row's button: one fewer of the row's item (never below one). */
public final class MinusClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public MinusClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.changeItemQuantity(holder.getAdapterPosition(), false);
    }
}
