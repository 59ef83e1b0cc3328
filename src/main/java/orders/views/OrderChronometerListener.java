/*
 * Mirrors a running Chronometer into the order screen: on every tick it copies the chronometer's
 * displayed text into timerText. OrderCountdownTimer installs it once the countdown ends.
 */
package orders.views;

import android.widget.Chronometer;

import com.ixravel.history.views.OrderFragment;

import app.bindings.OrderTrackingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OrderChronometerListener implements Chronometer.OnChronometerTickListener {
    public final OrderFragment fragment;

    public OrderChronometerListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        OrderFragment orderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(orderFragment, "this$0");
        OrderTrackingBinding orderTrackingBinding = orderFragment.binding;
        if (orderTrackingBinding != null) {
            // A null chronometer makes String.valueOf receive a null object, so the text becomes
            // the literal "null".
            orderTrackingBinding.timerText.setText(String.valueOf(chronometer != null ? chronometer.getText() : null));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
