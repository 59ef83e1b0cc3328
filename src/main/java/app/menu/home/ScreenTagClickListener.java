/*
 * Provides three shared click listeners, NEW_MENU, HOME_PAGE and PAYMENT, built with kinds 0, 1
 * and 2. Each click reads one static field of the matching screen class, selected by kind, and
 * discards the value.
 */
package app.menu.home;

import android.view.View;

import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.payment.views.PaymentActivity;

public final class ScreenTagClickListener
        implements View.OnClickListener {

    public static final ScreenTagClickListener NEW_MENU;
    public static final ScreenTagClickListener HOME_PAGE;
    public static final ScreenTagClickListener PAYMENT;

    /**
     * Stores the primary handler type for this listener instance.
     */
    public final int kind;

    static {
        // The kinds 0, 1 and 2 match the switch cases in onClick in the same order.
        ScreenTagClickListener screenTagClickListener = new ScreenTagClickListener(0);
        NEW_MENU = screenTagClickListener;
        HOME_PAGE = new ScreenTagClickListener(1);
        PAYMENT = new ScreenTagClickListener(2);
    }

    /**
     * The constructor accepts any int. Every kind other than 0 or 1 takes the default branch, the
     * same as PAYMENT.
     */
    public ScreenTagClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Only reads the owning screen's static field; the click has no further effect.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int index = NewMenuFragment.DEFAULT_INDEX;
                return;
            }
            case 1: {
                int position = NewMenuHomePageFragment.INITIAL_POSITION;
                return;
            }
            default: {
                int flags = PaymentActivity.DEFAULT_POSITION;
                return;
            }
        }
    }
}
