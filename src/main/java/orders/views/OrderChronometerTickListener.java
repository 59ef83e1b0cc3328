/*
 * Copies a Chronometer's displayed text into the order fragment's timerText on every tick, the
 * same work OrderChronometerListener does; a missing binding throws
 * UninitializedPropertyAccessException.
 */
package orders.views;

import android.widget.Chronometer;

import com.ixravel.history.views.OrderFragment;

import app.bindings.OrderTrackingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderChronometerTickListener implements Chronometer.OnChronometerTickListener {
    public final OrderFragment fragment;

    public OrderChronometerTickListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        OrderFragment orderFragment = this.fragment;
        int n = OrderFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        OrderTrackingBinding orderTrackingBinding = orderFragment.binding;
        if (orderTrackingBinding != null) {
            // With a null chronometer, String.valueOf receives a null object and the text becomes
            // the literal "null".
            orderTrackingBinding.timerText.setText(String.valueOf(chronometer != null ? chronometer.getText() : null));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
