package company.tap.gosellapi.internal.activities;

import android.content.DialogInterface;

/** goSell's payment screen, plain stand-in: its dialogs' close button dismisses them. */
public final class GoSellPaymentActivity {
    private GoSellPaymentActivity() {
    }

    public static void n2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void a2(GoSellPaymentActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
