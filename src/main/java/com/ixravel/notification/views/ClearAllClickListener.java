/*
 * Click handler for the Clear All menu item that NotificationsFragment sets on a MainActivity
 * host; it opens the fragment's shared confirmation dialog.
 */
package com.ixravel.notification.views;

import android.view.View;

import java.util.Collection;

import notification.NotificationPresenter;

public final class ClearAllClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    @Override
    public final void onClick(View view) {
        NotificationPresenter presenter = this.fragment.notificationPresenter;
        Collection notifications = presenter != null ? presenter.getNotifications() : null;
        // A null presenter, a null list or an empty list makes the tap a no-op, so no dialog
        // appears.
        if (notifications != null && !notifications.isEmpty()) {
            NotificationsFragment.showClearAllDialog(this.fragment);
        }
    }

    public ClearAllClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
