/*
 * Listens for key events on the OTP screen's amount input. Each delete-key press-down decrements
 * the host activity's decimalCount and replaces the amount field's filters with a single
 * 100-character length limit.
 */
package app.otp;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;

import com.ixravel.mukafaa_otp.MukafaaOTPActivity;

import java.util.Objects;

public final class OtpKeyListener implements android.view.View.OnKeyListener {
    public final MukafaaOTPActivity.AmountWatcher watcher;

    public OtpKeyListener(MukafaaOTPActivity.AmountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        MukafaaOTPActivity.AmountWatcher watcher = this.watcher;
        Objects.requireNonNull(watcher);
        if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            watcher.this$0.decimalCount--;
            watcher.this$0.amount.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
        }
        // Returning false leaves the key unconsumed, so the normal handling of the key still runs.
        return false;
    }
}
