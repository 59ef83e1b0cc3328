/*
 * Shares four ready-made click listeners that differ only by kind. Kinds 0 to 2 close the dialog,
 * and any other kind passes the dialog and the button to SDKSession.a.
 */
package app.views.callbacks;

import android.content.DialogInterface;

import company.tap.gosellapi.open.controllers.SDKSession;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public static final DialogDismissListener2 DISMISS_PROFILE = new DialogDismissListener2(0);
    public static final DialogDismissListener2 DISMISS_CART_CHECKED = new DialogDismissListener2(1);
    public static final DialogDismissListener2 DISMISS_CART = new DialogDismissListener2(2);
    public static final DialogDismissListener2 SDK_SESSION = new DialogDismissListener2(3);

    public final int kind;

    public DialogDismissListener2(int i) {
        this.kind = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // Throws before dismissing if dialog is null; kinds 0 and 2 call dismiss without
                // that check.
                Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            // The default branch covers kind 3 and every other value, including ones given to the
            // public constructor.
            default:
                SDKSession.a(dialog, which);
        }
    }

}
