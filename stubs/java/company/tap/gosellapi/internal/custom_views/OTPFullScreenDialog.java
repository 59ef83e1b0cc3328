package company.tap.gosellapi.internal.custom_views;

import android.content.DialogInterface;
import android.view.View;

/**
 * goSell's 3-D Secure code dialog, plain stand-in: its dismiss button dismisses it; its views' own
 * click handlers (p3, onViewClicked) have nothing in the app depending on their effect.
 */
public final class OTPFullScreenDialog {
    private OTPFullScreenDialog() {
    }

    public static void n3(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void p3(OTPFullScreenDialog dialog, View view) {
    }

    public static void onViewClicked(OTPFullScreenDialog dialog, View view) {
    }
}
