/*
 * A click handler for a dialog's confirm button that holds the dialog, its target object and an
 * int kind.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

import com.ixravel.notification.views.NotificationsFragment;

/**
 * A dialog button's click, by kind. 3: the notification list's clear-all confirmation: the dialog
 * closes and every notification is deleted (the list then reloads from its first page).
 */
public final class ClearAllConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Object target;
    public final int kind;

    public ClearAllConfirmListener(Dialog dialog, Object target, int kind) {
        this.dialog = dialog;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The target must be a NotificationsFragment; any other object makes this cast throw
        // ClassCastException before the dialog is dismissed.
        NotificationsFragment fragment = (NotificationsFragment) target;
        // The dialog closes first, and the loading dialog shows before the presenter's
        // markAllAsRead call, so progress is visible while the call runs.
        dialog.dismiss();
        fragment.showLoadingDialog();
        fragment.notificationPresenter.markAllAsRead();
    }
}
