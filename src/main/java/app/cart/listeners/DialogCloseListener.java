/*
 * Dialog button listeners shared as three constants. CART_CLOSE and COUPON_CLOSE dismiss the
 * dialog; PAYMENT_CLOSE forwards the dialog and button index unchanged to a static method.
 */
package app.cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.digitalcoupons.views.CyteRexFragment;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
   final public static DialogCloseListener PAYMENT_CLOSE = new DialogCloseListener(2);
   final public static DialogCloseListener COUPON_CLOSE = new DialogCloseListener(1);
   final public static DialogCloseListener CART_CLOSE = new DialogCloseListener(0);
   public final int kind;
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      // Any kind other than 0 or 1 takes the forwarding branch, not only 2. Kinds 0 and 1 throw
      // NullPointerException for a null dialog before dismissing it.
      switch(kind) {
         case 0:
            int defaultIndex = CartFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            dialogInterface.dismiss();
            break;
         case 1: {
               int i2 = CyteRexFragment.initialValue;
               Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
               dialogInterface.dismiss();
            }
            break;
         default:
            GoSellPaymentActivity.n2(dialogInterface, i);
      }
   }
   public DialogCloseListener(int kind) {
      this.kind = kind;
   }
}
