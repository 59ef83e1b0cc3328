package company.tap.gosellapi.internal.activities;

import android.view.View;

/**
 * goSell's screen for payments completed later (bank transfer, cash), plain stand-in: its own
 * click handler (the real SDK closes the screen); nothing in the app depends on its effect.
 */
public final class AsynchronousPaymentActivity {
    private AsynchronousPaymentActivity() {
    }

    public static void onViewClicked(AsynchronousPaymentActivity activity, View view) {
    }
}
