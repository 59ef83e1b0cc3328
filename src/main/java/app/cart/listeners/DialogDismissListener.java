/*
 * Five shared dialog button listeners keyed by kind. PROMO_DISMISS, CART_DISMISS, COUPON_DISMISS
 * and ITEM_DISMISS dismiss the dialog; OTP_DISMISS forwards the dialog and button index to a
 * static method.
 */
package app.cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.CartPromoDialogFragment;

import company.tap.gosellapi.internal.custom_views.OTPFullScreenDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
   final public static DialogDismissListener OTP_DISMISS;
   public final int kind;
   static {
      OTP_DISMISS = new DialogDismissListener(4);
      ITEM_DISMISS = new DialogDismissListener(3);
      COUPON_DISMISS = new DialogDismissListener(2);
      CART_DISMISS = new DialogDismissListener(1);
      PROMO_DISMISS = new DialogDismissListener(0);
   }
               final public static DialogDismissListener ITEM_DISMISS;
               final public static DialogDismissListener COUPON_DISMISS;
               final public static DialogDismissListener CART_DISMISS;
               final public static DialogDismissListener PROMO_DISMISS;
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
         switch(kind) {
            // Kinds 0 and 2 dismiss without the null check that kinds 1 and 3 make. With a null
            // dialog, all four still end in NullPointerException.
            case 0: {
                  int i2 = CartPromoDialog.DEFAULT_POSITION;
                  dialogInterface.dismiss();
                  break;
               }
            case 1: {
                  int i2 = CartFragment.DEFAULT_POSITION;
                  Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                  dialogInterface.dismiss();
                  break;
               }
            case 2: {
                  int i2 = CartPromoDialogFragment.DEFAULT_POSITION;
                  dialogInterface.dismiss();
                  break;
               }
            case 3:
               Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
               dialogInterface.dismiss();
               break;
            default:
               OTPFullScreenDialog.n3(dialogInterface, i);
         }
      }
   public DialogDismissListener(int kind) {
      this.kind = kind;
   }
}
