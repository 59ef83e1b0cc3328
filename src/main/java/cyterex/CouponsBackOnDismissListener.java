/*
 * Dialog click listener that calls onBackPressed on the given activity only if it was built with
 * navigateBack true, and otherwise ignores the click.
 */
package cyterex;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;

public final class CouponsBackOnDismissListener implements DialogInterface.OnClickListener {
    public final boolean navigateBack;
    public final BaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if( this.navigateBack ) this.activity.onBackPressed();
    }

    public CouponsBackOnDismissListener(boolean navigateBack, BaseActivity activity){
        this.navigateBack = navigateBack;
        this.activity = activity;
    }
}
