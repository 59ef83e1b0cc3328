/*
 * Mirror of ProductionSwitchListener: each click dismisses the dialog, and only when built with
 * production false does it set AppHelper.baseUrl to the staging host and restart the app.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import com.ixravel.main.MainActivity;

import app.AppHelper;

public final class StagingSwitchListener implements View.OnClickListener {

    public final Dialog dialog;
    public final boolean production;
    public final MainActivity activity;

    public StagingSwitchListener(Dialog dialog, boolean production, MainActivity activity) {
        this.dialog = dialog;
        this.production = production;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With production true, this listener only closes the dialog.
        if (!production) {
            AppHelper.baseUrl = "https://staging2.api.backend.example/";
            MainActivity.restartApp(activity);
        }
    }
}
