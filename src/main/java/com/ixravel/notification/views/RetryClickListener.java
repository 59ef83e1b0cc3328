/*
 * Click handler that deletes the notification a NotificationFragment is showing, with the same
 * steps as ReloadClickListener.
 */
package com.ixravel.notification.views;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import navargs.NotificationFragmentArgs;

import notification.NotificationPresenter;

public final class RetryClickListener implements View.OnClickListener {
	public final NotificationFragment fragment;
	public RetryClickListener(NotificationFragment notificationFragment) {
		this.fragment = notificationFragment;
	}
	@Override
	public final void onClick(View view) {
		// This loading dialog stays up until the fragment's onDeleteFinished closes it.
		fragment.showLoadingDialog();
		NotificationPresenter presenter = fragment.presenter;
		// A null presenter throws here. Otherwise the notificationId from the fragment's args is
		// deleted.
		Intrinsics.checkNotNull(presenter);
		presenter.deleteNotification(((NotificationFragmentArgs) fragment.args.getValue()).notificationId);
	}
}
