/*
 * Dialog button listener whose kind picks one of two actions on its target. Kind 0 removes the
 * applied promo from a CartFragment; any other value leaves a FeedbackActivity.
 */
package app.cart.listeners;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.feedback.FeedbackActivity;

import app.cache.AppCache;
import app.cart.CartPresenter;
import app.splitinstall.CartBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public final Object target;
   public final int kind;
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
         switch(kind) {
            case 0: {
                  CartFragment f = (CartFragment) target;
                  int i2 = CartFragment.DEFAULT_POSITION;
                  Intrinsics.checkNotNullParameter(f, "this$0");
                  dialogInterface.dismiss();
                  // skipRefresh is set before the binding check, so it stays true even when a
                  // missing binding throws UninitializedPropertyAccessException and nothing else
                  // runs.
                  f.skipRefresh = true;
                  CartBinding b = f.binding;
                  if(b != null) {
                     b.main.promotionalItemLayout.setVisibility(8);
                     // The campaign is cleared on the fragment and in all three AppCache campaign
                     // entries before refreshCart runs, so the refresh starts after the cache has
                     // been set to null.
                     f.setCampaign(null);
                     AppCache.getInstance().setCampaign(null);
                     AppCache.getInstance().setCampaignPromotion(null);
                     AppCache.getInstance().setCampaignPromotionMenuItem(null);
                     CartPresenter presenter = f.cartPresenter;
                     if(presenter != null) {
                        presenter.refreshCart();
                        return;
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                     }
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
               }
            default: {
                  FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                  int i2 = FeedbackActivity.defaultIndex;
                  Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                  // onBackPressed runs first, and finish is then called as well, so the activity
                  // ends whatever onBackPressed did.
                  feedbackActivity.onBackPressed();
                  feedbackActivity.finish();
               }
         }
      }
   public ConfirmDialogListener(Object obj, int i) {
      this.kind = i;
      target = obj;
   }
}
