/*
 * Dialog button listener that closes the dialog and tells the cart presenter to apply a change to
 * the item at a fixed index.
 */
package app.cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;

import app.cart.CartPresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * A listener for a dialog answer about the cart item at a given position in {@link CartFragment}
 */
public final class CartSelectDialogListener implements DialogInterface.OnClickListener {
   public final CartFragment cart;
   public final int index;
   public CartSelectDialogListener(CartFragment cart, int index) {
      this.cart = cart;
      this.index = index;
   }
   @Override
   final public void onClick(DialogInterface dialogInterface, int i) {
      int i2 = CartFragment.DEFAULT_POSITION;
      Intrinsics.checkNotNullParameter(cart, "this$0");
      // The dialog is dismissed before cartPresenter is read, so it closes even when that read
      // throws UninitializedPropertyAccessException. The button index i is not read, so any button
      // using this listener applies the change with true.
      dialogInterface.dismiss();
      CartPresenter cartPresenter = cart.cartPresenter;
      if(cartPresenter != null) {
         cartPresenter.applyItemChange(true, index);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
         throw null;
      }
   }
}
