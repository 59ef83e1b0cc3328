/*
 * Adjusts MainActivity's toolbar and order bubble for the cart screen; the activity arrives as
 * invoke's argument. On the cart destination, the toolbar cart icon is hidden and the schedule
 * area shows only when the concept allows advance orders. Its icon then opens the fragment's
 * schedule panel through MainCartClickListener. If no schedule date has been picked and that area
 * is visible, the bubble is shown and a MainDelayedTask is posted to run three seconds later.
 */
package app.cart.listeners;

import app.cache.AppCache;
import com.foodbasics.hamburgini.R;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import app.listeners2.MainDelayedTask;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MainCartBubbleLambda extends Lambda implements Function1 {
    public final CartFragment cartFragment;

    public MainCartBubbleLambda(CartFragment cartFragment) {
        super(1);
        this.cartFragment = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        final MainActivity mainActivity = (MainActivity) obj;
        MainCartClickListener onScheduleShowClick = new MainCartClickListener(this.cartFragment);
        final CartFragment cartFragment = this.cartFragment;
        // Outside the cart destination both blocks are skipped and invoke just returns Unit.
        if (mainActivity.currentNavigation == R.id.nav_cart) {
            // Failures in this block, including an uninitialised binding, are printed and
            // swallowed, and the bubble check below still runs.
            try {
                MainActivity.Binding activityMainBinding = mainActivity.binding;
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding.mainToolbar.cartLayout.setVisibility(8);
                MainActivity.Binding activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, chosen by the concept's
                // allowAdvanceOrder.
                activityMainBinding2.mainToolbar.scheduleLayout.setVisibility(AppCache.getInstance().getConcept().getAllowAdvanceOrder() ? 0 : 8);
                MainActivity.Binding activityMainBinding3 = mainActivity.binding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding3.mainToolbar.scheduleIcon.setOnClickListener(onScheduleShowClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bubble shows only when all three conditions hold: no scheduleDate on the fragment,
        // advance orders allowed, and the cart is the current destination.
        if (cartFragment.scheduleDate == null && AppCache.getInstance().getConcept().getAllowAdvanceOrder() && mainActivity.currentNavigation == R.id.nav_cart) {
            MainActivity.Binding activityMainBinding4 = mainActivity.binding;
            if (activityMainBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This visibility read is outside any try, so an uninitialised binding here throws out
            // of invoke.
            if (activityMainBinding4.mainToolbar.scheduleLayout.getVisibility() == 0) {
                try {
                    MainActivity.Binding activityMainBinding5 = mainActivity.binding;
                    if (activityMainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding5.bubbleOrderLayout.setVisibility(0);
                    MainActivity.Binding activityMainBinding6 = mainActivity.binding;
                    if (activityMainBinding6 != null) {
                        // The delay is in milliseconds, so the task runs three seconds after the
                        // bubble appears and is queued on the bubble view.
                        activityMainBinding6.bubbleOrderLayout.postDelayed(new MainDelayedTask(mainActivity, 0), 3000L);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
