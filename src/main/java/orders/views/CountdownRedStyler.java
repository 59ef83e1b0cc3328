/*
 * Marks the order countdown as expired: invoked with a BaseActivity, it sets the timer text to the
 * red color and the red countdown background. OrderCountdownTimer applies it from onFinish, after
 * which the chronometer drives the timer text.
 */
package orders.views;

import androidx.core.content.ContextCompat;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import app.bindings.OrderTrackingBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountdownRedStyler
extends Lambda
implements Function1 {
    public final OrderFragment fragment;

    public CountdownRedStyler(OrderFragment orderFragment) {
        super(1);
        this.fragment = orderFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter(object, "it");
        BaseActivity baseActivity = (BaseActivity)object;
        OrderTrackingBinding orderTrackingBinding = this.fragment.binding;
        // The binding is read again before each use; a null at either read throws
        // UninitializedPropertyAccessException, and a null at the second read leaves the color
        // already changed.
        if (orderTrackingBinding != null) {
            orderTrackingBinding.timerText.setTextColor(ContextCompat.getColor(baseActivity, R.color.red));
            orderTrackingBinding = this.fragment.binding;
            if (orderTrackingBinding != null) {
                orderTrackingBinding.timerText.setBackground(ContextCompat.getDrawable(baseActivity, R.drawable.bg_countdown_timer_red));
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
