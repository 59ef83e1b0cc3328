/*
 * Dialog button listener that dispatches on kind. Kind 0 and any value above 1 forward the target,
 * the dialog and the button index to static methods on the target's class. Kind 1 removes the
 * applied promo from a CartFragment.
 */
package app.listeners;

import android.content.DialogInterface;

import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivity;
import com.ixravel.cart.views.CartFragment;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;

import app.cache.AppCache;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final Object target;
   public final int kind;
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
         switch(kind) {
            case 0:
               CameraActivity.n2((CameraActivity) target, dialogInterface, i);
               break;
            case 1: {
                    CartFragment f = (CartFragment) target;
                    int i2 = CartFragment.DEFAULT_POSITION;
                    Intrinsics.checkNotNullParameter(f, "this$0");
                    dialogInterface.dismiss();
                    // All three AppCache campaign entries are cleared first, so setCampaign below
                    // receives whatever AppCache returns after the clear. The fragment then starts
                    // a new promo search.
                    AppCache.getInstance().setCampaign(null);
                    AppCache.getInstance().setCampaignPromotion(null);
                    AppCache.getInstance().setCampaignPromotionMenuItem(null);
                    f.setCampaign(AppCache.getInstance().getCampaign());
                    f.searchPromo();
               }
               break;
            default:
               GoSellPaymentActivity.a2((GoSellPaymentActivity) target, dialogInterface, i);
         }
      }
      public DialogClickListener(Object targetObj, int kind) {
         this.kind = kind;
         target = targetObj;
      }
   }
