/*
 * Runs the countdown on the order tracking screen and switches to an overtime display when it
 * ends. Each second onTick writes the remaining time as localized mm:ss into timerText and, from
 * three minutes left, applies CountdownAmberStyler; onFinish applies CountdownRedStyler, then
 * starts the binding's chronometer from now and hands its ticks to OrderChronometerListener, which
 * copies them into the same timerText. Every binding access goes through the fragment and throws
 * UninitializedPropertyAccessException when the binding is null.
 */
package orders.views;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ag.ActivityActions;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.bindings.OrderTrackingBinding;

import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

import kotlin.jvm.internal.Intrinsics;

public final class OrderCountdownTimer
extends CountDownTimer {
    public final OrderFragment fragment;

    public OrderCountdownTimer(long millisInFuture, OrderFragment orderFragment) {
        // Ticks every 1000 ms for millisInFuture in total.
        super(millisInFuture, 1000L);
        this.fragment = orderFragment;
    }

    @Override
    public final void onFinish() {
        FragmentActivity fragmentActivity = this.fragment.getActivity();
        if (fragmentActivity != null) {
            OrderFragment orderFragment = this.fragment;
            ActivityActions.withActivity(fragmentActivity instanceof BaseActivity ? (BaseActivity)fragmentActivity : null, new CountdownRedStyler(orderFragment));
        }
        OrderTrackingBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The minus sign goes before the elapsed time in right-to-left layouts and after it
        // otherwise, marking time past the deadline.
        binding.chronometer.setFormat(LanguageManager.getInstance().isRtl() ? "-%s" : "%s-");
        OrderTrackingBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Base is set to now before start so the chronometer counts from zero at the moment the
        // countdown ran out.
        binding2.chronometer.setBase(SystemClock.elapsedRealtime());
        OrderTrackingBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.chronometer.start();
        OrderFragment orderFragment = this.fragment;
        OrderTrackingBinding binding4 = orderFragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.chronometer.setOnChronometerTickListener(new OrderChronometerListener(orderFragment));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        OrderTrackingBinding binding = this.fragment.binding;
        if (binding != null) {
            TextView timerText = binding.timerText;
            String text;
            if (millisUntilFinished > 0L) {
                Locale locale = Locale.getDefault();
                Object[] args = new Object[]{TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)};
                String minutes = String.format(locale, "%d", args);
                // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125
                // - 120 = 5 seconds, shown as "02:05".
                String seconds = String.format(Locale.getDefault(), "%d", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                String paddedSeconds = seconds;
                if (seconds.length() == 1) {
                    paddedSeconds = "0" + seconds;
                }
                String paddedMinutes = minutes;
                // Only single digits are padded, so 100 minutes or more keeps all its digits, e.g.
                // 6000000 ms gives "100:00".
                if (minutes.length() == 1) {
                    paddedMinutes = "0" + minutes;
                }
                text = PriceFormatter2.localizeDigits(paddedMinutes) + ":" + PriceFormatter2.localizeDigits(paddedSeconds);
            } else {
                // Reached only when a tick reports zero or less remaining.
                text = PriceFormatter2.localizeDigits("00") + ":" + PriceFormatter2.localizeDigits("00");
            }
            timerText.setText(text);
            // 180000 ms is three minutes; the amber styling is reapplied on every tick at or below
            // that, not just once.
            if (millisUntilFinished <= 180000L) {
                FragmentActivity fragmentActivity = this.fragment.getActivity();
                if (fragmentActivity != null) {
                    OrderFragment orderFragment = this.fragment;
                    ActivityActions.withActivity(fragmentActivity instanceof BaseActivity ? (BaseActivity)fragmentActivity : null, new CountdownAmberStyler(orderFragment));
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
