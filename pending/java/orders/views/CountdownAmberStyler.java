package orders.views;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import app.bindings.OrderTrackingBinding;

import wl.x_2;

/**
 * Styles the timer amber in the last three minutes.
 */
public final class CountdownAmberStyler
extends jm.n_2
implements im.l_2 {
    public final OrderFragment fragment;

    public CountdownAmberStyler(OrderFragment orderFragment) {
        super(1);
        this.fragment = orderFragment;
    }

    @Override
    public final Object invoke(Object object) {
        jm.l_2.k(object, "it");
        BaseActivity baseActivity = (BaseActivity)object;
        OrderTrackingBinding orderTrackingBinding = this.fragment.binding;
        if (orderTrackingBinding != null) {
            // As with the red styler, each binding read is null checked.
            orderTrackingBinding.timerText.setTextColor(b1.a_2.b(baseActivity, R.color.amber));
            orderTrackingBinding = this.fragment.binding;
            if (orderTrackingBinding != null) {
                orderTrackingBinding.timerText.setBackground(b1.a_2.c_2.b(baseActivity, R.drawable.bg_countdown_timer_amber));
                return x_2.a;
            }
            jm.l_2.C("binding");
            throw null;
        }
        jm.l_2.C("binding");
        throw null;
    }
}
