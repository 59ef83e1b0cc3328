/*
 * Handles the cart screen's action buttons through one listener whose kind picks the action. Kind
 * 0 clears the coupon list and asks the presenter to load promos, 1 opens the schedule panel, 2
 * goes to order-type selection, and any other value places the order. Placing the order either
 * runs checkout at once or first shows a dialog confirming the current store, depending on the
 * order type and store cached in AppCache. Every branch acts on the CartFragment given, whose
 * late-initialized properties throw UninitializedPropertyAccessException when read before they are
 * set.
 */
package app.cart.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;

import java.util.ArrayList;

import app.cache.AppCache;
import app.cart.CartPresenter;
import app.splitinstall.CartBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ordertype.OrderTypeDialogFragment;

/**
 * A listener for various user actions in the {@link CartFragment}
 */
public final class CartActionClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Fragment that every branch acts on. Its cartPresenter must be initialized before kind 0 or a
    * checkout runs, and its binding before any kind above 2.
    */
   public final CartFragment cart;
   public CartActionClickListener(CartFragment cart, int kind) {
      this.cart = cart;
      this.kind = kind;
   }
   @Override
   public final void onClick(View v) {
      int i;
      switch(kind) {
         case 0: {
               int i2 = CartFragment.DEFAULT_POSITION;
               Intrinsics.checkNotNullParameter(cart, "this$0");
               // skipRefresh is turned back off, and the coupon list is shown with true, an empty
               // list and -1 before the presenter starts loading promos.
               cart.skipRefresh = false;
               cart.showAvailableCoupons(true, new ArrayList<>(), -1);
               CartPresenter cartPresenter = cart.cartPresenter;
               if(cartPresenter != null) {
                  cartPresenter.loadPromos();
                  return;
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                  throw null;
               }
            }
         case 1:
            i = CartFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(cart, "this$0");
            cart.openSchedulePanel();
            return;
         case 2:
            i = CartFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(cart, "this$0");
            cart.goToOrderType(false);
            return;
         default: {
            i = CartFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(cart, "this$0");
            CartBinding cartBinding = cart.binding;
            if(cartBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // The place-order button is disabled before either branch runs, so taps are ignored
            // while it stays disabled. Neither branch here turns it back on.
            cartBinding.main.placeOrder.setEnabled(false);
            // Orders that are not pickup, elvetro or dine-in, orders with no current store, or a
            // checkout already pending go straight to checkout; the rest first confirm the store
            // in a dialog.
            if(AppCache.getInstance().getOrderType() != OrderType.PICKUP &&
               AppCache.getInstance().getOrderType() != OrderType.ELVETRO &&
               AppCache.getInstance().getOrderType() != OrderType.DINE_IN ||
               AppCache.currentStoreKey() == null || cart.checkoutPending) {
               // A failure while showing the loading dialog, such as an activity that is not a
               // BaseActivity, is printed, and checkout still goes ahead.
               try {
                  FragmentActivity cartActivity = cart.getActivity();
                  if(cartActivity != null) {
                     ((BaseActivity) cartActivity).showLoadingDialog();
                  }
               } catch(Exception e) {
                  e.printStackTrace();
               }
               CartPresenter cartPresenter = cart.cartPresenter;
               if(cartPresenter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                  throw null;
               }
               // Checkout runs with the fragment's current scheduleTime.
               cartPresenter.checkout(cart.scheduleTime);
            } else {
               try {
                  BaseActivity cartActivity = (BaseActivity) cart.getActivity();
                  if(cartActivity != null) {
                     // Open dialogs are dismissed first. Then the store's coordinates, name, image
                     // and pickup promised-time delta are read from AppCache's order store. The
                     // pickup value is used for every order type that reaches this branch.
                     cartActivity.dismissDialogs();
                     Double storeLatitude = AppCache.getInstance().getOrderStore()
                                                    .getAttributes().getLat();
                     Double storeLongitude = AppCache.getInstance().getOrderStore()
                                                     .getAttributes().getLng();
                     String storeName = AppCache.getInstance().getOrderStore()
                                                .getAttributes().getName();
                     // A missing latitude, longitude or promised time makes checkNotNull throw
                     // NullPointerException. The catch below prints it, and no dialog is built or
                     // shown.
                     Intrinsics.checkNotNull(storeLatitude, "lat");
                     double lat = storeLatitude;
                     Intrinsics.checkNotNull(storeLongitude, "lon");
                     double lng = storeLongitude;
                     LatLng mLatLng = new LatLng(lat, lng);
                     String storeImageLogo = AppCache.getInstance().getOrderStore()
                                                     .getAttributes().getImage();
                     Integer PromisedTime = AppCache.getInstance().getOrderStore()
                                                    .getAttributes().getPromisedTimeDelta()
                                                    .getPickup();
                     OrderType orderType = AppCache.getInstance().getOrderType();
                     Intrinsics.checkNotNull(PromisedTime, "promisedTime");
                     int promisedTime = PromisedTime;
                     CartOrderTypeCallback dialogCallBack = new CartOrderTypeCallback(cart, cartActivity);
                     OrderTypeDialogFragment orderTypeDialogFragment = new OrderTypeDialogFragment();
                     orderTypeDialogFragment.callback = dialogCallBack;
                     orderTypeDialogFragment.orderType = orderType;
                     orderTypeDialogFragment.storeLocation = mLatLng;
                     orderTypeDialogFragment.promisedTime = promisedTime;
                     orderTypeDialogFragment.storeName = storeName;
                     orderTypeDialogFragment.storeImage = storeImageLogo;
                     // The dialog is stored on the fragment and made non-cancelable before the
                     // decision to show it, so the fragment holds it even when it is not shown.
                     cart.orderTypeDialog = orderTypeDialogFragment;
                     orderTypeDialogFragment.setCancelable(false);
                     // navigationId starts with a null element and is handed to the lambda for
                     // whichever host type matches, MainActivity or NavigationActivity.
                     Ref.ObjectRef navigationId = new Ref.ObjectRef<>();
                     MainActivityNavIdLambda navIdMainActivityLambda = new MainActivityNavIdLambda(navigationId);
                     if(cartActivity instanceof MainActivity) {
                        navIdMainActivityLambda.invoke(((MainActivity) cartActivity));
                     }
                     NavigationActivityNavIdLambda navNavigationActivityIdLambda =
                     new NavigationActivityNavIdLambda(navigationId);
                     if(cartActivity instanceof NavigationActivity) {
                        navNavigationActivityIdLambda.invoke(((NavigationActivity) cartActivity));
                     }
                     // The dialog is shown only when the recorded id equals R.id.nav_cart. A null
                     // id, from a host of neither type or from a lambda that sets nothing, skips
                     // showing it.
                     Integer navId = (Integer) navigationId.element;
                     if(navId != null && navId.intValue() == R.id.nav_cart) {
                        if(cart.orderTypeDialog != null) {
                           cart.orderTypeDialog.show(cartActivity.getSupportFragmentManager(),
                          OrderTypeDialogFragment.class.toString());
                        }
                     }
                  }
               } catch(Exception e) {
                  e.printStackTrace();
               }
            }
            return;
         }
      }
   }
}
