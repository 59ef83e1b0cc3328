package company.tap.gosellapi.internal.activities;

import android.content.DialogInterface;
import android.view.View;

/**
 * goSell's payment screen, plain stand-in: its dialogs' close button dismisses them; its views'
 * own click handlers (w2, onViewClicked) and its deferred step (E2) have nothing in the app
 * depending on their effect.
 */
public final class GoSellPaymentActivity {
    private GoSellPaymentActivity() {
    }

    public static void n2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void a2(GoSellPaymentActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void w2(GoSellPaymentActivity activity, View view) {
    }

    public static void onViewClicked(GoSellPaymentActivity activity, View view) {
    }

    public static void E2(GoSellPaymentActivity activity) {
    }
}
