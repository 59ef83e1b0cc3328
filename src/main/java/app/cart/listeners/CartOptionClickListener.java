/*
 * Handles option clicks on the cart screen, with one branch per instance chosen by classId. The
 * schedule-reset branch sets useTodayAsDefault, clears the shown schedule text and the fragment's
 * schedule date, time and date-time, hides the schedule layout and refreshes the presenter. The
 * elvetro branch registers for a result before trying navigation. The default branch checks out
 * when a coupon code is cached. Otherwise it hides the keyboard, asks for confirmation when a
 * campaign promotion is already applied or else searches the promo, and then refreshes totals.
 * Branches that read the binding or cartPresenter throw when that field was never initialised.
 */
package app.cart.listeners;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.cache.AppCache;
import app.views.callbacks.DialogDismissListener2;
import app.splitinstall.CartBinding;
import app.listeners.DialogClickListener;
import app.cart.CartPresenter;
import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.FragmentResultListener;
import com.ixravel.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

/**
 * Click handler for cart options; classId 0 clears promo and schedule, 1 hides the panel, 2 opens
 * elvetro, any other value applies a coupon or promo.
 */
public final class CartOptionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs
    public final int classId;
    public final CartFragment cartFragment;

    public CartOptionClickListener(CartFragment cartFragment, int classId) {
        this.classId = classId;
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        NavGraph graph;
        NavDestination it;
        NavAction navAction;
        int classId = this.classId;
        CartFragment fragment = this.cartFragment;
        // Any classId other than 0, 1 and 2 reaches the default coupon and promo branch.
        switch (classId) {
            case 0: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.useTodayAsDefault = true;
                CartBinding cartBinding = fragment.binding;
                if (cartBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The shown text and all three schedule fields are cleared, and the layout is
                // hidden, before refresh runs, so the refresh runs with no schedule selected.
                cartBinding.main.schedTime.setText("");
                fragment.scheduleDate = null;
                fragment.scheduledDateTime = null;
                fragment.scheduleTime = null;
                CartBinding cartBinding2 = fragment.binding;
                if (cartBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                cartBinding2.main.withSchedLayout.setVisibility(8);
                CartPresenter cartPresenter = fragment.cartPresenter;
                if (cartPresenter != null) {
                    cartPresenter.refresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
            }
            case 1: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CartBinding cartBinding3 = fragment.binding;
                // This branch only hides the sliding panel; the cart is not refreshed.
                if (cartBinding3 != null) {
                    ((SlidingUpPanelLayout) cartBinding3.slidingPanel).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dialogs close first, whether or not the navigation below goes ahead.
                fragment.dismissDialogs();
                MainActivity.Companion companion = MainActivity.companion;
                // The pending flag and result listener are set before navigating, so the elvetro
                // result is received on return even when navigation below is skipped.
                MainActivity.cartResultPending = true;
                androidx.fragment.app.FragmentResults.c(fragment, new FragmentResultListener(fragment));
                NavController controller = NavHostFragment.findNavController(fragment);
                it = controller.getCurrentDestination();
                // Navigation only proceeds if the current destination exposes the elvetro action
                // and its target resolves in the graph.
                if (it == null || (navAction = it.getAction(R.id.action_cart_to_elvetro)) == null) {
                    return;
                }
                Integer num = navAction.getDestinationId();
                // A missing destination id becomes 0 and ends the click at the check below.
                int intValue = num != null ? num.intValue() : 0;
                // The target is searched in the current destination when it is itself a graph,
                // otherwise in its parent. A null parent ends the click.
                if (it instanceof NavGraph) {
                    graph = (NavGraph) it;
                } else {
                    graph = it.getParent();
                }
                if (intValue == 0 || graph == null) {
                    return;
                }
                NavDestination localTopLevelDestination = graph.findNode(intValue);
                if (localTopLevelDestination != null) {
                    Bundle args = new Bundle();
                    // The elvetro flag tells the destination screen it was opened from the cart
                    // for elvetro pickup.
                    args.putBoolean("elvetro", true);
                    // navigate is called with the action id; the node lookup above only decides
                    // whether it is called.
                    controller.navigate(R.id.action_cart_to_elvetro, args, null);
                    return;
                }
                return;
            }
            default: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A coupon code already in the app cache sends the click straight to checkout.
                // With none cached, the promo entry path below runs instead.
                if (AppCache.getInstance().getCouponCode() != null) {
                    // A failure to show the loading dialog, such as a cast error, is printed, and
                    // checkout still goes ahead.
                    try {
                        BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                        if (baseActivity != null) {
                            baseActivity.showLoadingDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CartPresenter cartPresenter2 = fragment.cartPresenter;
                    if (cartPresenter2 != null) {
                        cartPresenter2.checkout();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                    }
                } else {
                    // Everything that needs the activity is guarded. With no activity attached, or
                    // on any exception, the keyboard, prompt and search steps are skipped, but
                    // refreshTotals below still runs.
                    try {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            BaseActivity baseActivity2 = (BaseActivity) activity;
                            // input_method is the InputMethodManager service name. The keyboard is
                            // hidden from the promo code field's window, or with a null token when
                            // that view is null.
                            Object systemService = baseActivity2.getSystemService("input_method");
                            // checkNotNull throws when no service comes back, and the catch below
                            // then prints it.
                            Intrinsics.checkNotNull(systemService);
                            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                            CartBinding cartBinding4 = fragment.binding;
                            if (cartBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View view2 = cartBinding4.main.promoCode;
                            inputMethodManager.hideSoftInputFromWindow(view2 != null ? view2.getWindowToken() : null, 0);
                            // With a campaign promotion already active, the user is first warned
                            // that only one discount applies, and a yes goes to
                            // DialogClickListener built for case 1. With none active, the promo
                            // search starts at once.
                            if (AppCache.getInstance().getCampaignPromotion() != null) {
                                baseActivity2.showPromptAlertDialog("", AppCache.getInstance().translate("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"), AppCache.getInstance().translate("yes_caps"), new DialogClickListener(fragment, 1), AppCache.getInstance().translate("no_caps"), DialogDismissListener2.DISMISS_CART_CHECKED);
                            } else {
                                fragment.searchPromo();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Totals refresh right away, without waiting for the user's answer to the
                    // prompt above.
                    CartPresenter cartPresenter3 = fragment.cartPresenter;
                    if (cartPresenter3 != null) {
                        cartPresenter3.refreshTotals();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                    }
                }
            }
        }
    }
}
