package androidx.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.UpsellNavigation;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import app.cart.CartPresenter;
import app.splitinstall.CartBinding;
import kotlin.jvm.internal.Intrinsics;

import com.ixravel.notification.views.NotificationFragment;

/**
 * A deferred step of a screen, picked by type. The types of the first commit's i_2 (which waits in
 * pending/ until all the screens it serves are built) that the screens in the build use: 20 takes
 * the cart on to the upsell screen, 23 leaves a notification's screen after it was deleted, 25
 * closes the order-placed animation, 26 leaves the payment screen once the order is placed, 27
 * opens the meal plan's pickup time panel.
 */
public final class i_2 implements Runnable {
    public final int q;
    public final Object r;

    public i_2(Object target, int type) {
        this.q = type;
        this.r = target;
    }

    @Override
    public final void run() {
        switch (this.q) {
            case 20: {
                CartFragment cartFragment = (CartFragment) this.r;
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                FragmentActivity fragmentActivity = cartFragment.getActivity();
                if (fragmentActivity != null) {
                    BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
                    UpsellNavigation upsellNavigation = new UpsellNavigation(cartFragment);
                    if (baseActivity != null) {
                        upsellNavigation.invoke(baseActivity);
                    }
                }
                // Reset before the binding checks, so it is cleared even if a missing binding
                // throws below.
                cartFragment.checkoutPending = false;
                CartBinding cartBinding = cartFragment.binding;
                if (cartBinding != null) {
                    View checkoutButton = cartBinding.main.placeOrder;
                    CartPresenter cartPresenter = cartFragment.cartPresenter;
                    if (cartPresenter != null) {
                        boolean enabled = true;
                        // Checkout is enabled only for a total above zero; zero, negative and NaN
                        // totals all disable it.
                        if (!(cartPresenter.getTotal() > 0.0d)) {
                            enabled = false;
                        }
                        checkoutButton.setEnabled(enabled);
                        return;
                    }
                    // A missing presenter or binding throws from these helper calls rather than
                    // returning.
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 25: {
                OrderDialogFragment orderDialogFragment = (OrderDialogFragment) this.r;
                int defaultMode = OrderDialogFragment.DEFAULT_MODE;
                orderDialogFragment.dismiss();
                return;
            }
            case 26:
                PaymentActivity.finishAfterPayment((PaymentActivity) this.r);
                return;
            case 23:
                NotificationFragment notificationFragment = (NotificationFragment) this.r;
                NavHostFragment.findNavController(notificationFragment).popBackStack();
                return;
            case 27:
                PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) this.r;
                int defaultStepPosition = PreMadeStep1Activity.DEFAULT_POSITION;
                preMadeStep1Activity.showBottomLayout();
                return;
        }
    }
}
