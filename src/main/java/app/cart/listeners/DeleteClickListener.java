/*
 * Passes a cart row's delete press to the row's presenter as removeItem(false, position), reading
 * the position at click time so it follows rows that have moved since binding.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

/** A cart row's button: removing the row's item (asked to confirm first). */
public final class DeleteClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public DeleteClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.removeItem(false, holder.getAdapterPosition());
    }
}
