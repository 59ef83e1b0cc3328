/*
 * Adjusts NavigationActivity's header and order bubble for the cart screen. That activity's
 * binding is an ItemLayoutBinding whose tag holds the header as a MainHeaderBinding and whose
 * container is the bubble ConstraintLayout. On the cart destination, the cart icon is hidden and
 * the schedule area follows the concept's allowAdvanceOrder. Its icon then opens the fragment's
 * schedule panel through NavigationCartClickListener. If no scheduleDate has been picked and the
 * schedule area is visible, the bubble is shown and a TaggedRunnable is posted for three seconds
 * later.
 */
package app.cart.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.ItemLayoutBinding;
import app.bindings.MainHeaderBinding;
import app.cache.AppCache;
import com.foodbasics.hamburgini.R;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.NavigationActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigationCartBubbleLambda extends Lambda implements Function1 {
    public final CartFragment cartFragment;

    public NavigationCartBubbleLambda(CartFragment cartFragment) {
        super(1);
        this.cartFragment = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        final NavigationActivity navigationActivity = (NavigationActivity) obj;
        final NavigationCartClickListener onScheduleShowClick = new NavigationCartClickListener(this.cartFragment);
        final CartFragment cartFragment = this.cartFragment;
        // Off the cart destination nothing changes and invoke just returns Unit.
        if (navigationActivity.currentNavigation == R.id.nav_cart) {
            // Errors here, including an uninitialised binding, are printed, and the bubble check
            // below still runs.
            try {
                ItemLayoutBinding binding = navigationActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The tag is cast to MainHeaderBinding here and below. A tag of any other type
                // throws ClassCastException, which this try prints.
                View cartLayout = ((MainHeaderBinding) binding.tag).cartLayout;
                Intrinsics.checkNotNullExpressionValue(cartLayout, "binding.mainToolbar.cart");
                cartLayout.setVisibility(8);
                ItemLayoutBinding binding2 = navigationActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MainHeaderBinding) binding2.tag).scheduleLayout.setVisibility(AppCache.getInstance().getConcept().getAllowAdvanceOrder() ? 0 : 8);
                ItemLayoutBinding binding3 = navigationActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MainHeaderBinding) binding3.tag).scheduleIcon.setOnClickListener(onScheduleShowClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All three conditions must hold: no scheduleDate chosen, advance orders allowed, and the
        // cart is the current destination.
        if (cartFragment.scheduleDate == null && AppCache.getInstance().getConcept().getAllowAdvanceOrder() && navigationActivity.currentNavigation == R.id.nav_cart) {
            ItemLayoutBinding binding4 = navigationActivity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This read is outside any try, so a missing binding or a tag of the wrong type throws
            // out of invoke.
            if (((MainHeaderBinding) binding4.tag).scheduleLayout.getVisibility() == 0) {
                try {
                    ItemLayoutBinding binding5 = navigationActivity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View bubbleOrderLayout = (ConstraintLayout) binding5.container;
                    Intrinsics.checkNotNullExpressionValue(bubbleOrderLayout, "binding.bubbleOrderLayout");
                    // Visibility 0 is View.VISIBLE.
                    bubbleOrderLayout.setVisibility(0);
                    // The TaggedRunnable is posted on the bubble container to run after 3000 ms.
                    ItemLayoutBinding binding6 = navigationActivity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) binding6.container).postDelayed(new androidx.activity.TaggedRunnable(navigationActivity, 19), 3000L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
