package app.cart.listeners;

import android.view.View;

import com.ixravel.loyalty.LearnPointsDialog;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;
import java.util.Objects;

/**
 * The kind value sets how owner and view are cast; passing a mismatched pair throws
 * ClassCastException when clicked. The kinds of the first commit's ActionClickListener (which waits
 * in pending/ until all the screens it serves are built) that the account screens use.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object view;
   @Override
   public final void onClick(View v) {
         switch(kind) {
            case 2: {
                  LoyaltyActivity loyaltyActive = (LoyaltyActivity) owner;
                  Loyalty active = (Loyalty) view;
                  int i = LoyaltyActivity.DEFAULT_VALUE;
                  Objects.requireNonNull(loyaltyActive);
                  if(active != null) {
                     String tierName;
                     // A member with no tier falls back to the first tier, so the presenter's tier
                     // list must not be empty or get(0) throws.
                     if(active.getAttributes().getLoyaltyTier() == null) {
                        tierName = loyaltyActive.presenter.getTiers().get(0).getName();
                     } else {
                        tierName = active.getAttributes().getLoyaltyTier().getName();
                     }
                     List<Tier> tiers = loyaltyActive.presenter.getTiers();
                     LearnPointsDialog learnPointsDialog = new LearnPointsDialog();
                     learnPointsDialog.tierName = tierName;
                     learnPointsDialog.tiers = tiers;
                     learnPointsDialog.setCancelable(true);
                     learnPointsDialog.show(loyaltyActive.getSupportFragmentManager(), LearnPointsDialog.class.toString());
                     return;
                  }
                  break;
               }
         }
      }
   public ActionClickListener(Object owner, Object view, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.view = view;
   }
}
