package androidx.activity;

import androidx.navigation.fragment.NavHostFragment;

import com.ixravel.notification.views.NotificationFragment;

/**
 * A deferred step of a screen, picked by type. The types of the first commit's i_2 (which waits in
 * pending/ until all the screens it serves are built) that the account screens use: 23 leaves a
 * notification's screen after it was deleted.
 */
public final class i_2 implements Runnable {
    public final int q;
    public final Object r;

    public i_2(Object target, int type) {
        this.q = type;
        this.r = target;
    }

    @Override
    public final void run() {
        switch (this.q) {
            case 23:
                NotificationFragment notificationFragment = (NotificationFragment) this.r;
                NavHostFragment.findNavController(notificationFragment).popBackStack();
                return;
        }
    }
}
