/*
 * Dialog button listener that calls the browser activity's onBackPressed for any button, since the
 * button index is not checked.
 */
package app.browser;

import android.content.DialogInterface;

import com.ixravel.browser.BrowserActivity;

public final class BackDialogListener implements DialogInterface.OnClickListener {

        public final BrowserActivity activity;

        public BackDialogListener(BrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            this.activity.onBackPressed();
        }
    }
