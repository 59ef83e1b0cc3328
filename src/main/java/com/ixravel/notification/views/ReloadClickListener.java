/*
 * Click handler that deletes the notification a NotificationFragment is showing.
 */
package com.ixravel.notification.views;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import navargs.NotificationFragmentArgs;

import notification.NotificationPresenter;

public final class ReloadClickListener implements View.OnClickListener {
	public final NotificationFragment fragment;
	public ReloadClickListener(NotificationFragment notificationFragment) {
		this.fragment = notificationFragment;
	}
	@Override
	public final void onClick(View view) {
		// The loading dialog is shown first, and onDeleteFinished on the fragment dismisses it.
		fragment.showLoadingDialog();
		NotificationPresenter presenter = fragment.presenter;
		// This throws if the fragment has no presenter, instead of skipping the delete.
		Intrinsics.checkNotNull(presenter);
		presenter.deleteNotification(((NotificationFragmentArgs) fragment.args.getValue()).notificationId);
	}
}
