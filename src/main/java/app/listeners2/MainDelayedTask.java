/*
 * Deferred UI action for MainActivity, chosen by mode: 0 hides the binding's overlay, and any
 * other value shows PopularNowFragment's added-to-cart feedback for the activity.
 */
package app.listeners2;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.PopularNowFragment;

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

            // Covers every non-zero mode, not only 1.
            default: {
                PopularNowFragment.showAddedToCartFeedback(activity);
            }
        }
    }
}
