package orders.views;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import app.bindings.OrderTrackingBinding;

import wl.x_2;

/**
 * Styles the timer red once the countdown ends.
 */
public final class CountdownRedStyler
extends jm.n_2
implements im.l_2 {
    public final OrderFragment fragment;

    public CountdownRedStyler(OrderFragment orderFragment) {
        super(1);
        this.fragment = orderFragment;
    }

    @Override
    public final Object invoke(Object object) {
        jm.l_2.k(object, "it");
        BaseActivity baseActivity = (BaseActivity)object;
        OrderTrackingBinding orderTrackingBinding = this.fragment.binding;
        if (orderTrackingBinding != null) {
            // The binding is read again before each use and null reports the property and throws.
            orderTrackingBinding.timerText.setTextColor(b1.a_2.b(baseActivity, R.color.red));
            orderTrackingBinding = this.fragment.binding;
            if (orderTrackingBinding != null) {
                orderTrackingBinding.timerText.setBackground(b1.a_2.c_2.b(baseActivity, R.drawable.bg_countdown_timer_red));
                return x_2.a;
            }
            jm.l_2.C("binding");
            throw null;
        }
        jm.l_2.C("binding");
        throw null;
    }
}
