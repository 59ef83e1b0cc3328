/*
 * Routes one click to one of five screen actions, chosen by an integer kind, using two constructor
 * arguments whose types depend on that kind. Kinds 0 and 1 close a promo dialog and confirm a
 * promo already cached. Kind 2 opens a dialog about loyalty tiers, kind 3 handles the favorite
 * button of a search result, and any other value starts an order from the order-type screen. The
 * listener keeps no state beyond its three final fields, and each branch reads or writes the
 * shared AppCache singleton.
 */
package app.cart.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartPromoDialogFragment;
import com.ixravel.loyalty.LearnPointsDialog;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;
import java.util.Objects;

import app.cache.AppCache;
import app.cache.AuthState;
import kotlin.jvm.internal.Intrinsics;
import order.tracking.AddressesView;
import adapters.StoreAdapter;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Cast in onClick to the object the branch acts on: CartPromoDialog, CartPromoDialogFragment,
    * LoyaltyActivity, SearchMenuViewHolder or BaseActivity. A type that does not match the kind
    * throws ClassCastException.
    */
   public final Object owner;
   /**
    * Cast per kind to the close button, a Loyalty, a MenuItem or an OrderTypeFragment.
    */
   public final Object view;
   @Override
   public final void onClick(View v) {
         switch(kind) {
            case 0: {
                  CartPromoDialog dialog = (CartPromoDialog) owner;
                  AppCompatImageButton closeButton = (AppCompatImageButton) view;
                  // The flag is cleared before the close button is clicked in code, so whatever
                  // that click runs already sees it false. The listener then hears of a confirmed
                  // promo only when AppCache holds a campaign; with none cached, skipping just
                  // closes.
                  dialog.hasPendingChange = false;
                  closeButton.performClick();
                  Campaign promo = AppCache.getInstance().getCampaign();
                  if(promo != null) {
                     dialog.listener.onPromoConfirmed();
                     return;
                  }
                  break;
               }
            case 1: {
                  CartPromoDialogFragment dialog = (CartPromoDialogFragment) owner;
                  AppCompatImageButton closeButton = (AppCompatImageButton) view;
                  // Same sequence as kind 0, for the fragment version of the promo dialog:
                  // isClosed is reset to false before the close click is performed.
                  dialog.isClosed = false;
                  closeButton.performClick();
                  Campaign promo = AppCache.getInstance().getCampaign();
                  if(promo != null) {
                     dialog.listener.onPromoConfirmed();
                     return;
                  }
                  break;
               }
            case 2: {
                  LoyaltyActivity loyaltyActive = (LoyaltyActivity) owner;
                  Loyalty active = (Loyalty) view;
                  int i = LoyaltyActivity.DEFAULT_VALUE;
                  Objects.requireNonNull(loyaltyActive);
                  // With a null Loyalty nothing is shown and the click is ignored.
                  if(active != null) {
                     String tierName;
                     // A member with no tier falls back to the first tier; with an empty tier list
                     // there is none and the name stays null.
                     if(active.getAttributes().getLoyaltyTier() == null) {
                        tierName = loyaltyActive.presenter.getTiers().isEmpty() ? null : loyaltyActive.presenter.getTiers().get(0).getName();
                     } else {
                        tierName = active.getAttributes().getLoyaltyTier().getName();
                     }
                     // The dialog gets the presenter's full tier list along with the chosen name,
                     // and the tag given to show is the class's toString text.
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
                  // An item whose category the presenter can't find is ignored. Otherwise the
                  // category is shown and the item added before the login check, so both happen
                  // for guests as well.
                  MenuCategory category = holder.presenter.findCategoryOf(item);
                  if(category != null) {
                     holder.presenter.showCategory(category);
                     holder.presenter.addItem(item);
                     String str;
                     // Guests are sent to sign-in instead. The presenter's current category and
                     // item are stored in AppCache first, and the favorite_home extra is set to
                     // true.
                     if(!AuthState.INSTANCE.isLoggedIn()) {
                        AppCache.getInstance().setFavoriteMenuCategory(holder.presenter.getCurrentCategory());
                        AppCache.getInstance().setFavoriteMenuItem(holder.presenter.getCurrentItem());
                        Intent intent = new Intent(holder.context, SignInActivity.class);
                        intent.putExtra("favorite_home", true);
                        holder.context.startActivity(intent);
                        return;
                     }
                     ((MainActivity) holder.context).showLoadingDialog();
                     // The tint comes from the cached favorite ids as they stand at this moment:
                     // #DEDEDE when the item's id is already a favorite, #F22424 otherwise.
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
            default: {
                  BaseActivity baseActivity = (BaseActivity) owner;
                  OrderTypeFragment orderTypeFragment = (OrderTypeFragment) view;
                  int i = OrderTypeFragment.RESULT_NONE;
                  Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                  // The chosen order type is written to AppCache before startOrder, so startOrder
                  // and submitOrderType both run with it already cached.
                  baseActivity.showLoadingDialog();
                  AppCache.getInstance().setOrderType(orderTypeFragment.selectedOrderType);
                  AddressesView addressesView = orderTypeFragment.orderPresenter;
                  // orderPresenter is a late-initialized property, and reading it before it is set
                  // throws UninitializedPropertyAccessException, here and at each later read.
                  if(addressesView == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                     throw null;
                  } else {
                     addressesView.startOrder();
                     // When isPickupMode is false, true is submitted with the selected index of
                     // pickupStoresAdapter. checkNotNull throws NullPointerException if that
                     // adapter was never set.
                     if(!orderTypeFragment.isPickupMode) {
                        AddressesView addressesView2 = orderTypeFragment.orderPresenter;
                        if(addressesView2 != null) {
                           StoreAdapter storeAdapter = orderTypeFragment.pickupStoresAdapter;
                           Intrinsics.checkNotNull(storeAdapter);
                           addressesView2.submitOrderType(true, storeAdapter.getSelectedIndex());
                           return;
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                           throw null;
                        }
                     } else {
                        // Index 0 is sent when a location was already chosen; otherwise the
                        // elvetro adapter's selection is used.
                        int i2 = 0;
                        if(!orderTypeFragment.hasSelectedLocation) {
                           StoreAdapter storeAdapter2 = orderTypeFragment.elvetroStoresAdapter;
                           Intrinsics.checkNotNull(storeAdapter2);
                           i2 = storeAdapter2.getSelectedIndex();
                        }

                        AddressesView addressesView3 = orderTypeFragment.orderPresenter;
                        if(addressesView3 != null) {
                           addressesView3.submitOrderType(false, i2);
                           return;
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                           throw null;
                        }
                     }
                  }
               }
         }
      }

   /**
    * The argument order is owner, view, kind, and callers must pass an owner and view that match
    * the kind they give.
    */
   public ActionClickListener(Object owner, Object view, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.view = view;
   }
}
