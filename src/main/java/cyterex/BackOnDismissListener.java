/*
 * Dialog button listener that sends the activity a back press when navigateBack was true at
 * construction, and otherwise does nothing on click.
 */
package cyterex;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;

public final class BackOnDismissListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final boolean navigateBack;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.navigateBack) {
            this.activity.onBackPressed();
        }

    }

    public BackOnDismissListener(boolean navigateBack, BaseActivity activity) {
        this.navigateBack = navigateBack;
        this.activity = activity;
    }
}
