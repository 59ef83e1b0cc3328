/*
 * Opens the dialer for the latest driver number from AppCache, then closes the chat dialog.
 */
package com.ixravel.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cache.AppCache;

/** The driver message's call button: the dialer with the driver's number. */
public final class CallClickListener implements View.OnClickListener {
    public final ChatDialogFragment fragment;

    public CallClickListener(ChatDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number, so no call is placed and no call permission is
        // needed.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppCache.getInstance().getLatestDriverNumber())));
        // Closes the chat dialog once the dialer has been started.
        fragment.onDismiss(fragment.getDialog());
    }
}
