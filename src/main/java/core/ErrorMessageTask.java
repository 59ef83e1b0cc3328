/*
 * A Runnable posted to show an error message. run closes the activity's dialogs first and then
 * shows the message as a short Toast.
 */
package core;

import android.widget.Toast;

import com.ixravel.base.BaseActivity;

/**
 * Shows an error on the screen's thread (kind 1: the item screen, e.g. an item no longer on the
 * menu): the loading dialog closes and the message shows.
 */
public final class ErrorMessageTask implements Runnable {
    public final BaseActivity activity;
    public final String message;
    public final int kind;

    public ErrorMessageTask(BaseActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    /**
     * Must run on the activity's main thread, because both dismissing dialogs and showing a Toast
     * need it. Dismissing first ends the loading state before the message appears.
     */
    @Override
    public void run() {
        activity.dismissDialogs();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
