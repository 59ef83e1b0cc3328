/*
 * Times a two-finger gesture through the activity's shared lastTouchTime. When the gesture
 * qualifies, it dismisses any open dialogs and shows a non-cancelable password dialog whose
 * continue button is handled by ClickHandler.
 */
package app.listeners2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.MainActivity;

import app.views.callbacks.DialogDismissListener;

/// Shows the environment switch warning dialog once a second pointer has been held for at least four seconds.
public final class EnvSwitchTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    public EnvSwitchTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 5 is ACTION_POINTER_DOWN, so a second finger landing stamps the start time.
        if (event.getActionMasked() == 5) {
            activity.lastTouchTime = System.currentTimeMillis();
        }

        // Action 6 is ACTION_POINTER_UP. For example, a down at 10000 ms and an up at 14200 ms
        // gives 4200 ≥ 4000, so the dialog opens.
        if (event.getActionMasked() == 6 && System.currentTimeMillis() - activity.lastTouchTime >= 4000L) {
            try {
                activity.dismissDialogs();
                Dialog dialog = new Dialog(activity);
                // Feature 1 is FEATURE_NO_TITLE, which has to be requested before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_env_switch_warning, null, false);
                dialog.setContentView(view);
                TextView btnCancel = (TextView)view.findViewById(R.id.btn_cancel);
                TextView btnContinue = (TextView)view.findViewById(R.id.btn_continue);
                EditText editPassword = (EditText)view.findViewById(R.id.edit_password);
                btnCancel.setOnClickListener(new DialogDismissListener(dialog, 6));
                btnContinue.setOnClickListener(new ClickHandler(editPassword, activity, dialog));
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reset even when building the dialog failed.
            activity.lastTouchTime = 0L;
        }

        // Every event is consumed, so the view itself never handles these touches.
        return true;
    }

}
