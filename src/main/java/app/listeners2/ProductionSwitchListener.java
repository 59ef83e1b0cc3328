/*
 * Each click dismisses the dialog. Only when built with production true does it also set the
 * static AppHelper.baseUrl to the production host and restart the app through
 * MainActivity.restartApp.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import com.ixravel.main.MainActivity;

import app.AppHelper;

public final class ProductionSwitchListener implements View.OnClickListener {

    public final Dialog dialog;
    public final boolean production;
    public final MainActivity activity;

    public ProductionSwitchListener(Dialog dialog, boolean production, MainActivity activity) {
        this.dialog = dialog;
        this.production = production;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With production false, the click just closes the dialog.
        if (production) {
            AppHelper.baseUrl = "https://api.backend.example/";
            MainActivity.restartApp(activity);
        }
    }
}
