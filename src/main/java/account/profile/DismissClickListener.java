/*
 * A dialog button listener that only closes its dialog; it serves as the cancel action in the
 * address delete confirmation.
 */
package account.profile;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
