/*
 * Sends a cart row's edit press to the view's onEditItem with the row's current position. The
 * holder's presenter must be a CartPresenter2, or the cast throws ClassCastException.
 */
package app.cart.listeners;

import android.view.View;

import com.ixravel.cart.views.CartMenuItemViewHolder;

import app.cart.CartPresenter2;

/** A cart row's edit button: the item's screen opens to change its choices. */
public final class EditClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public EditClickListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((CartPresenter2) holder.presenter).view.onEditItem(holder.getAdapterPosition());
    }
}
