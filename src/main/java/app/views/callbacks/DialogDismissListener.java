/*
 * One click listener serves many screens: caseId, fixed at construction, picks a branch of
 * onClick, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException at click time. Each branch reaches into the target's fields or presenter and
 * does one job: show a loading dialog and start an activity, move through the navigation graph,
 * dismiss a dialog, or place or schedule an order. caseId values 0 to 16 each have their own
 * branch, and every other value falls to the default, which treats target as an
 * OTPFullScreenDialog. The listener keeps no state beyond its two final fields.
 */
package app.views.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.foodbasics.hamburgini.R;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.MainActivityFlagResetCallback;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.summary.OrderSummaryActivity;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import company.tap.gosellapi.internal.activities.AsynchronousPaymentActivity;
import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;
import company.tap.gosellapi.internal.custom_views.OTPFullScreenDialog;

import app.menu.adapter.CategoryPagerAdapter;
import app.cache.AppCache;
import app.cache.NavigationHelper;
import app.bindings.HomeScreenBinding;
import dialogs.ConfirmDialogFragment;
import cyterex.ActionCyteRexToCart;
import cyterex.ActionDigitalCouponsToCart;
import app.favorites.FavoritesToCartAction;
import app.menu.home.ActionHomeToCart;
import app.menu.home.ActionMenuToCart;
import home.PopularNowToCartAction;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuView;
import app.menu2.ActionMenuItemToCart;
import app.navigation.NavControllerFinder;
import androidx.navigation.NavDirections;
import androidx.navigation.NavController;
import app.payment.dialogs.SavedCardsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick, and with it the type that target must have.
     */
    public final int caseId;
    /**
     * Never null-checked here, and every branch dereferences it except case 7 when the application
     * is menu-only.
     */
    public final Object target;

    public DialogDismissListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 0:{
                AccountActivity f = (AccountActivity) target;
                // The loading dialog is shown before the edit-profile screen starts, and the
                // presenter's locations travel to that screen under the "locations" extra.
                f.showLoadingDialog();
                Intent intent = new Intent(f, EditProfileActivity.class);
                intent.putExtra("locations", f.presenter.getLocations());
                f.startActivity(intent);
                break;
            }
            case 1:{
                EditProfileActivity f = (EditProfileActivity) target;
                // Opens the gender spinner as if the user had tapped it.
                f.genderSpinner.performClick();
                break;
            }
            case 2:{
                AuthFragment f = (AuthFragment) target;
                f.navigateToHostActivity();
                break;
            }
            case 3:{
                ConceptsActivity f = (ConceptsActivity) target;
                f.showLoadingDialog();
                // Shows loading first, then asks the presenter to select the concept at the
                // adapter's selectedPosition.
                f.presenter.selectConcept(f.adapter.selectedPosition);
                break;
            }
            case 4:{
                OrderFragment f = (OrderFragment) target;
                FragmentActivity activity = f.getActivity();
                // getActivity is null once the fragment is detached, and the click then does
                // nothing.
                if (activity != null) {
                    f.startActivity(new Intent(activity, LoyaltyActivity.class));
                }
                break;
            }
            case 5:{
                OrdersFragment f = (OrdersFragment) target;
                // Goes back one level in the navigation graph that hosts the fragment.
                NavControllerFinder.findNavController(f).navigateUp();
                break;
            }
            case 6:{
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
            case 7:{
                NavigationActivity activity = (NavigationActivity) target;

                NavigationHelper navigationTarget;
                NavDirections action;
                NavController navHostController;
                // In a menu-only application the cart is never opened from here.
                if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                    return;
                }

                // Each destination has its own cart action. The two coupon screens always pass
                // false, and the rest pass whether the branch is preselected. For example, on
                // nav_menu with a preselected branch, ActionMenuToCart(true) is navigated.
                switch (activity.currentNavigation) {
                    case R.id.nav_digital_coupon:
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        // navController is null until it is set. Intrinsics then throws
                        // UninitializedPropertyAccessException naming it, so the throw null after
                        // it is never reached, and every branch repeats the same guard.
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        action = new ActionCyteRexToCart(false);
                        break;
                    case R.id.nav_digital_coupons:
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        action = new ActionDigitalCouponsToCart(false);
                        break;
                    case R.id.nav_favorites: {
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        boolean isPreselectedBranch = AppCache.getInstance().isPreselectedBranch();
                        action = new FavoritesToCartAction(isPreselectedBranch);
                        break;
                    }
                    case R.id.nav_home: {
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        boolean isPreselectedBranch = AppCache.getInstance().isPreselectedBranch();
                        action = new ActionHomeToCart(isPreselectedBranch);
                        break;
                    }
                    case R.id.nav_menu: {
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        boolean isPreselectedBranch = AppCache.getInstance().isPreselectedBranch();
                        action = new ActionMenuToCart(isPreselectedBranch);
                        break;
                    }
                    case R.id.nav_menu_item: {
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        boolean isPreselectedBranch = AppCache.getInstance().isPreselectedBranch();
                        action = new ActionMenuItemToCart(isPreselectedBranch);
                        break;
                    }
                    case R.id.nav_popular_now: {
                        navigationTarget = NavigationHelper.INSTANCE;
                        navHostController = activity.navController;
                        if (navHostController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        boolean isPreselectedBranch = AppCache.getInstance().isPreselectedBranch();
                        action = new PopularNowToCartAction(isPreselectedBranch);
                        break;
                    }
                    // Any other current destination ends the click without navigating.
                    default:
                        return;
                }
                // Runs once, after the switch has set both the controller and the action.
                navigationTarget.navigate(navHostController, action);
                break;
            }
            case 8:{
                MenuItemFragment f = (MenuItemFragment) target;
                MenuView menuView = f.menuPresenter;
                // menuPresenter must be set, and when it is, the refresh indicator is turned off.
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                } else {
                    menuView.setRefreshing(false);
                    break;
                }
            }
            case 9:{
                NewMenuFragment f = (NewMenuFragment) target;
                // Marks the fragment for refresh and records the store it was showing before any
                // other step runs.
                f.needsRefresh = true;
                f.lastStoreId = AppCache.currentStoreKey();
                CategoryPagerAdapter categoryPagerAdapter = f.pagerAdapter;
                int i;
                // The current page comes from the pager adapter when it exists, otherwise from the
                // view pager in binding. If binding is also null, the intrinsic throws.
                if (categoryPagerAdapter != null) {
                    i = categoryPagerAdapter.currentPosition;
                } else {
                    HomeScreenBinding homeScreenBinding = f.binding;
                    if (homeScreenBinding != null) {
                        i = homeScreenBinding.viewPager.getCurrentItem();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }

                MenuView menuView = f.menuPresenter;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                }
                MenuCategory menuCategory = menuView.getCategoryAt(i);
                String id;
                id = menuCategory != null ? menuCategory.getId() : null;
                // A missing category and a null id both yield an empty pendingSearchQuery, so no
                // category at the current page gives "".
                String catId = id != null ? id : "";
                f.pendingSearchQuery = catId;
                FragmentActivity activity = f.getActivity();
                if (activity != null) {
                    // The flag-reset callback runs only when the host activity is a MainActivity,
                    // and other hosts skip it.
                    MainActivity it = activity instanceof MainActivity ? (MainActivity) activity : null;
                    MainActivityFlagResetCallback mainActivityFlagResetCallback = new MainActivityFlagResetCallback();
                    if (it != null) {
                        mainActivityFlagResetCallback.invoke(it);
                    }
                }

                // The elvetro car is kept only for elvetro orders.
                if (AppCache.getInstance().getOrderType() != OrderType.ELVETRO) {
                    AppCache.getInstance().setElvetroCar(null);
                }

                String storeId = AppCache.currentStoreKey();
                // A null store key is sent as an empty string.
                storeId = storeId != null ? storeId : "";
                Context context = f.getActivity();
                // When the fragment is detached no intent is built or started.
                if (context != null) {
                    Intent intent = new Intent(context, NavigationActivity.class);
                    // Opens NavigationActivity on the order-type destination, marked as neither
                    // from the cart nor at checkout.
                    intent.putExtra("navigation", R.id.nav_order_type);
                    intent.putExtra("fromCart", false);
                    intent.putExtra("checkout", false);
                    intent.putExtra("storeId", (String) storeId);
                    context.startActivity(intent);
                }
                break;
            }
            case 10:{
                ConfirmDialogFragment f = (ConfirmDialogFragment) target;
                // dismissAllowingStateLoss does not throw when the activity state is already
                // saved. The confirm callback runs after the dialog is dismissed, and listener
                // must be non-null.
                f.dismissAllowingStateLoss();
                f.listener.onConfirm();
                break;
            }
            case 11:{
                SavedCardsDialog f = (SavedCardsDialog) target;
                // listener must be the payment screen's saved-cards listener. The saved cards
                // dialog closes before onCardDeleted runs.
                PaymentActivity.SavedCardsHandler cardDeletedListener = (PaymentActivity.SavedCardsHandler) f.listener;
                cardDeletedListener.activity.savedCardsDialog.dismiss();
                cardDeletedListener.activity.onCardDeleted(cardDeletedListener.paymentData);
                break;
            }
            case 12:{
                FilterOptionsDialogFragment f = (FilterOptionsDialogFragment) target;
                // Calls the fragment's own onDismiss directly, passing its current dialog.
                f.onDismiss(f.getDialog());
                break;
            }
            case 13:{
                OrderSummaryActivity f = (OrderSummaryActivity) target;
                // The loading dialog is shown before either order path, and on a parse failure
                // dismissDialogs below takes it down.
                f.showLoadingDialog();
                if (!f.scheduled) {
                    // An immediate order is stamped with the current time in GMT to the minute, so
                    // at 14:05 UTC the string ends in "14:05" whatever the device's zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.ENGLISH);
                    java.util.TimeZone tz = TimeZone.getTimeZone("GMT+0");
                    simpleDateFormat.setTimeZone(tz);
                    String date = simpleDateFormat.format(new Date());
                    String format = date;
                    f.presenter.placeOrder(false, format);
                } else {
                    try {
                        Calendar currentDate = Calendar.getInstance();
                        Calendar scheduledDate = Calendar.getInstance();
                        // scheduledDate must match this 12-hour pattern with an English AM or PM
                        // marker, such as "2:30 PM" for the time part, and it is read in the
                        // device's default zone.
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd h:mm a", java.util.Locale.ENGLISH);
                        String str = f.scheduledDate;
                        Date parse = simpleDateFormat2.parse(str);
                        scheduledDate.setTime(parse);
                        // The current moment and the parsed scheduled time are passed together to
                        // the presenter.
                        f.presenter.scheduleOrder(currentDate, scheduledDate, false);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // On an unparseable date the user sees a warning naming the minimum
                        // schedule delay. A concept default of 0 becomes 15, so the text reads
                        // "... minimum of 15 min ...".
                        int minDelivery = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
                        if (minDelivery == 0) {
                            minDelivery = 15;
                        }
                        String minimum_scheduled_order = AppCache.getInstance().translate("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", minDelivery + "");
                        f.showWarning(minimum_scheduled_order);
                        f.dismissDialogs();
                    }
                }
                break;
            }
            case 14:{
                VerifyCodeDialogFragment f = (VerifyCodeDialogFragment) target;
                // requireDialog throws IllegalStateException when the fragment has no dialog.
                Dialog dialog = f.requireDialog();
                f.onDismiss(dialog);
                break;
            }
            case 15:{
                AsynchronousPaymentActivity f = (AsynchronousPaymentActivity) target;
                // Hands the activity and the clicked view to its static handler, so that handler
                // sees which view was clicked.
                AsynchronousPaymentActivity.onViewClicked(f, v);
                break;
            }
            case 16:{
                GoSellPaymentActivity f = (GoSellPaymentActivity) target;
                GoSellPaymentActivity.onViewClicked(f, v);
                break;
            }
            default :{
                // Reached by every caseId outside 0 to 16.
                OTPFullScreenDialog f = (OTPFullScreenDialog) target;
                OTPFullScreenDialog.onViewClicked(f, v);
                break;
            }
        }
    }
}
