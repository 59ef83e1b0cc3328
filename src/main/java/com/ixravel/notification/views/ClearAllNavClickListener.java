/*
 * Click handler for the Clear All menu item that NotificationsFragment sets on a
 * NavigationActivity host; it opens the same dialog as the MainActivity listener.
 */
package com.ixravel.notification.views;

import android.view.View;

import java.util.Collection;

import notification.NotificationPresenter;

public final class ClearAllNavClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    @Override
    public final void onClick(View view) {
        NotificationPresenter presenter = this.fragment.notificationPresenter;
        Collection notifications = presenter != null ? presenter.getNotifications() : null;
        // The tap does nothing unless the presenter exists and holds at least one notification.
        if (notifications != null && !notifications.isEmpty()) {
            NotificationsFragment.showClearAllDialog(this.fragment);
        }
    }

    public ClearAllNavClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
