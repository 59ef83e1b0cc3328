/*
 * Runs one small UI action that is picked by a type code and aimed at a target object, both fixed
 * at construction. run switches on the code and casts the target to the class that branch expects.
 * A target of the wrong class makes the cast throw ClassCastException, so each caller must pair a
 * code with its matching object. Several branches read a binding or presenter that must already be
 * set, and throw if it is not.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.UpsellNavigation;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.foodbasics.hamburgini.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;

import app.bindings.OrderTypeBinding;
import app.cart.CartPresenter;
import app.splitinstall.CartBinding;
import kotlin.jvm.internal.Intrinsics;

import com.ixravel.notification.views.NotificationFragment;

/**
 * A deferred step of a screen, picked by type. The types of the full UiThreadStep (which waits in
 * pending/ until all the screens it serves are built) whose classes are in the build: 20 takes the
 * cart on to the upsell screen, 21 darkens the loyalty card's text on light card art, 23 leaves a
 * notification's screen after it was deleted, 24 collapses the order type screen's store panel, 25
 * closes the order-placed animation, 26 leaves the payment screen once the order is placed, 27
 * opens the meal plan's pickup time panel; the default runs a step of goSell's payment screen. Its
 * 22 also waits, for four views that the item screen's binding does not have.
 */
public final class UiThreadStep implements Runnable {
    /**
     * Type code read by run; any value without its own case falls to the default branch.
     */
    public final int q;
    /**
     * Object the step acts on; its runtime class must match what the branch for q casts it to.
     */
    public final Object r;

    /**
     * Arguments come target first, then type.
     */
    public UiThreadStep(Object target, int type) {
        this.q = type;
        this.r = target;
    }

    @Override
    public final void run() {
        switch (this.q) {
            case 20: {
                CartFragment cartFragment = (CartFragment) this.r;
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                // Throws at once if the fragment reference is null, before any other work.
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                FragmentActivity fragmentActivity = cartFragment.getActivity();
                // getActivity returns null once the fragment is detached, and then the upsell
                // screen is skipped but the checkout state below is still reset.
                if (fragmentActivity != null) {
                    BaseActivity baseActivity = fragmentActivity instanceof BaseActivity ? (BaseActivity) fragmentActivity : null;
                    UpsellNavigation upsellNavigation = new UpsellNavigation(cartFragment);
                    // The upsell opens only when the host is a BaseActivity; any other activity
                    // leaves the UpsellNavigation built but unused.
                    if (baseActivity != null) {
                        upsellNavigation.invoke(baseActivity);
                    }
                }
                // Cleared whether or not navigation happened, so the cart no longer counts as
                // mid-checkout.
                cartFragment.checkoutPending = false;
                CartBinding cartBinding = cartFragment.binding;
                if (cartBinding != null) {
                    View checkoutButton = cartBinding.main.placeOrder;
                    CartPresenter cartPresenter = cartFragment.cartPresenter;
                    if (cartPresenter != null) {
                        boolean enabled = true;
                        // Checkout stays enabled only for a positive total: 12.5 enables it, while
                        // 0.0 or NaN disables it, because the comparison is negated rather than
                        // written as <= 0.
                        if (!(cartPresenter.getTotal() > 0.0d)) {
                            enabled = false;
                        }
                        checkoutButton.setEnabled(enabled);
                        return;
                    }
                    // This call always throws when the presenter was never set, so the following
                    // throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                // Same as above, for a missing view binding.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 21:
                LoyaltyActivity.Task cardColorListener = (LoyaltyActivity.Task) this.r;
                // Renders the card view into its drawing cache so its pixels can be sampled below.
                cardColorListener.owner.card.buildDrawingCache();
                Bitmap drawingCache = cardColorListener.owner.card.getDrawingCache();
                // Despite the name, this holds the pixel count: a 300 by 200 card gives 60000.
                int height = drawingCache.getHeight() * drawingCache.getWidth();
                int[] pixels = new int[height];
                drawingCache.getPixels(pixels, 0, drawingCache.getWidth(), 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                int red = 0;
                int count = 0;
                int blue = 0;
                int green = 0;
                // Totals each colour channel over every pixel, each channel adding 0 to 255.
                for (int index = 0; index < height; index++) {
                    int pixel = pixels[index];
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
                // The average over all three channels decides lightness with integer division:
                // pixels of (200,200,200) give 600*n/(3n) = 200 > 127, so the text turns black,
                // while (40,60,50) gives 50 and keeps the current colours.
                int divisor = count * 3;
                // Light cards get black text
                if ((blue + red + green) / divisor > 127) {
                    // The owner is re-read before each view and the same black is applied to all
                    // four text views.
                    LoyaltyActivity loyaltyActivity = cardColorListener.owner;
                    loyaltyActivity.tier.setTextColor(ContextCompat.getColor(loyaltyActivity, R.color.black));
                    loyaltyActivity = cardColorListener.owner;
                    loyaltyActivity.cardNumberLabel.setTextColor(ContextCompat.getColor(loyaltyActivity, R.color.black));
                    loyaltyActivity = cardColorListener.owner;
                    loyaltyActivity.cardNumber.setTextColor(ContextCompat.getColor(loyaltyActivity, R.color.black));
                    loyaltyActivity = cardColorListener.owner;
                    loyaltyActivity.customerName.setTextColor(ContextCompat.getColor(loyaltyActivity, R.color.black));
                    return;
                }
                // Dark cards get no colour change, so their text keeps whatever colour it already
                // had.
                return;
            case 25: {
                OrderDialogFragment orderDialogFragment = (OrderDialogFragment) this.r;
                int defaultMode = OrderDialogFragment.DEFAULT_MODE;
                // Closes the order-placed dialog.
                orderDialogFragment.dismiss();
                return;
            }
            case 26:
                // The payment activity's own static helper handles finishing once the order is
                // placed.
                PaymentActivity.finishAfterPayment((PaymentActivity) this.r);
                return;
            case 23:
                NotificationFragment notificationFragment = (NotificationFragment) this.r;
                // Goes back one destination in the fragment's navigation graph; whether anything
                // was popped is not checked.
                NavHostFragment.findNavController(notificationFragment).popBackStack();
                return;
            case 24:
                OrderTypeFragment orderTypeFragment = (OrderTypeFragment) this.r;
                int resultNone = OrderTypeFragment.RESULT_NONE;
                // Fails fast on a null fragment before the binding is touched.
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                OrderTypeBinding orderTypeBinding = orderTypeFragment.binding;
                if (orderTypeBinding != null) {
                    // Collapsing leaves the store panel as a header only, without hiding it.
                    orderTypeBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 27:
                PreMadeStep1Activity preMadeStep1Activity = (PreMadeStep1Activity) this.r;
                int defaultStepPosition = PreMadeStep1Activity.DEFAULT_POSITION;
                // Reveals the activity's bottom layout, which holds the pickup time panel.
                preMadeStep1Activity.showBottomLayout();
                return;
            default:
                // Every q without its own case lands here, so r must then be a
                // GoSellPaymentActivity.
                GoSellPaymentActivity.E2((GoSellPaymentActivity) this.r);
                return;
        }
    }
}
