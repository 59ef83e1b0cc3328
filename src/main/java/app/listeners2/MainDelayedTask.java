package app.listeners2;

import android.view.View;

import com.ixravel.main.MainActivity;

/**
 * Posted runnable; mode 0 hides the overlay (the cart's schedule bubble). The first commit's class
 * (its other mode shows the menu's added-to-cart feedback) waits in pending/ for the menu screens.
 */
public final class MainDelayedTask implements Runnable {

    public final MainActivity activity;
    public final int mode;

    public MainDelayedTask(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0: {
                activity.binding.overlay.setVisibility(View.GONE);
                return;
            }
        }
    }
}
