package company.tap.gosellapi.internal.custom_views;

import android.content.DialogInterface;

/** goSell's 3-D Secure code dialog, plain stand-in: its dismiss button dismisses it. */
public final class OTPFullScreenDialog {
    private OTPFullScreenDialog() {
    }

    public static void n3(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
