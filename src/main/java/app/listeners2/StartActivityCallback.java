/*
 * Transition listener that launches the stored intent from the activity once the animation ends;
 * nothing happens at start.
 */
package app.listeners2;

import android.content.Intent;

import com.ixravel.main.MainActivity;

import transition.TransitionAnimator;

public final class StartActivityCallback implements TransitionAnimator.Listener {

    public final MainActivity activity;
    public final Intent intent;

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        this.activity.startActivity(this.intent);
        // Passing 0 and 0 turns off the default window animation, so none plays after the custom
        // transition.
        this.activity.overridePendingTransition(0, 0);
    }

    public StartActivityCallback(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }
}
