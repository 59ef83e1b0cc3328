/*
 * Click listener that hands a view click to the browser activity's onBackPressed, the same path
 * the system Back key takes.
 */
package app.browser;

import android.view.View;

import com.ixravel.browser.BrowserActivity;

public final class BackButtonListener implements View.OnClickListener {

        public final BrowserActivity activity;

    public BackButtonListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
        public final void onClick(View view) {
            this.activity.onBackPressed();
        }
    }
