/*
 * Dismisses the dialog only from onAnimationEnd, so the dialog stays on screen for the whole
 * closing animation. The start and repeat callbacks do nothing.
 */
package com.ixravel.auth.views;

import android.content.DialogInterface;
import android.view.animation.Animation;

/** Closes the forgot-password dialog once its closing animation ends. */
public final class ForgotPasswordDialogFragment$DismissListener implements Animation.AnimationListener {
    private final DialogInterface dialog;

    public ForgotPasswordDialogFragment$DismissListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
