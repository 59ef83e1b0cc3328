package androidx.activity;

import android.os.SystemClock;

import com.ixravel.account.views.AccountDialogFragment;
import com.ixravel.loyalty.LoyaltyActivity.Task;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.premade.views.SetDialogFragment;

/**
 * Runs one of many small tasks picked by tag, with payload cast to the type that tag expects (also
 * named h_2 in the first commit). The tags of the first commit's TaggedRunnable (which waits in
 * pending/ until all the screens it serves are built) that the account and meal plan screens use
 * (22: the plan's pickup time panel opens, showBottomLayout for runDeferredStep; the last closes the
 * plan's set dialog).
 */
public final /* synthetic */ class TaggedRunnable implements Runnable {
    public final /* synthetic */ int tag;
    public final /* synthetic */ Object payload;

    @Override
    public final void run() {
        int i = this.tag;
        switch (i) {
            case 18: {
                Task task = (Task) this.payload;
                // Holds the executing thread for 200 ms before posting the next step to the UI
                // thread.
                SystemClock.sleep(200);
                task.owner.runOnUiThread(task);
                return;
            }
            case 13:
                ((AccountDialogFragment) this.payload).dismiss();
                return;
            case 22:
                ((PreMadeStep1Activity) this.payload).showBottomLayout();
                return;
            default:
                ((SetDialogFragment) this.payload).dismiss();
                return;
        }
    }

    public /* synthetic */ TaggedRunnable(Object obj, int i) {
        this.tag = i;
        this.payload = obj;
    }
}
