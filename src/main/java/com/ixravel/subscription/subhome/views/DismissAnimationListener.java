/*
 * Dismisses the given dialog when the animation it listens to ends. Start and repeat events are
 * ignored, so a repeating animation dismisses it only once, at its final end.
 */
package com.ixravel.subscription.subhome.views;

import android.content.DialogInterface;
import android.view.animation.Animation;

/** Closes the dialog once its exit animation has run. */
public final class DismissAnimationListener implements Animation.AnimationListener {
    public final DialogInterface dialog;

    public DismissAnimationListener(DialogInterface dialog) {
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
