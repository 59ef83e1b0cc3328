/*
 * Forwards each finished edit of a cart item's text field to the holder's presenter, keyed by the
 * holder's adapter position.
 */
package app.cart.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.cart.views.CartMenuItemViewHolder;

/**
 * Passes text changes of a cart item's input field to the holder's presenter
 */
public final class CartItemTextWatcher implements TextWatcher {
   public final CartMenuItemViewHolder holder;
   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }
   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
   @Override
   public final void afterTextChanged(Editable s) {
      // Runs after every change with the whole current text. The position can be -1 if the holder
      // is no longer bound to a row.
      this.holder.presenter.onItemTextChanged(this.holder.getAdapterPosition(), s.toString());
   }

   public CartItemTextWatcher(CartMenuItemViewHolder holder) {
      this.holder = holder;
   }
}
