package app.cart.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.loyalty.LearnPointsDialog;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;
import java.util.Objects;

import app.cache.AppCache;
import app.cache.AuthState;

/**
 * The kind value sets how owner and view are cast; passing a mismatched pair throws
 * ClassCastException when clicked. The kinds of the first commit's ActionClickListener (which waits
 * in pending/ until all the screens it serves are built) that the account and menu screens use: 2
 * shows the loyalty tiers, 3 marks or unmarks a search result as a favourite.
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
            case 3: {
                  SearchMenuViewHolder holder = (SearchMenuViewHolder) owner;
                  MenuItem item = (MenuItem) view;
                  MenuCategory category = holder.presenter.findCategoryOf(item);
                  if(category != null) {
                     holder.presenter.showCategory(category);
                     holder.presenter.addItem(item);
                     String str;
                     // A guest is sent to sign-in instead; the category and item are cached first
                     // so the favourite can be finished after login.
                     if(!AuthState.INSTANCE.isLoggedIn()) {
                        AppCache.getInstance().setFavoriteMenuCategory(holder.presenter.getCurrentCategory());
                        AppCache.getInstance().setFavoriteMenuItem(holder.presenter.getCurrentItem());
                        Intent intent = new Intent(holder.context, SignInActivity.class);
                        intent.putExtra("favorite_home", true);
                        holder.context.startActivity(intent);
                        return;
                     }
                     ((MainActivity) holder.context).showLoadingDialog();
                     // The icon is tinted to the toggled state before the server call returns:
                     // grey when the item was already a favourite, red when it was not.
                     if(AppCache.getInstance().getFavorites().contains(item.getId())) {
                        str = "#DEDEDE";
                     } else {
                        str = "#F22424";
                     }
                     holder.favoriteIcon.setColorFilter(Color.parseColor(str));
                     holder.presenter.setLoadingVisible(false);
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
