/*
 * Holds the notification list's views, passed in already found, and also keeps some of them under
 * the names the list code uses.
 */
package app.bindings;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the notification list (fragment_notifications). The list code also names the root
 * entryProvider (the snackbars' coordinator) and the two empty-state texts executorProvider and
 * sessionProvider.
 */
public final class NotificationsBinding {
    public final CoordinatorLayout root, entryProvider;
    public final LinearLayout layoutEmpty;
    public final ProgressBar loadMoreProgressbar;
    public final RecyclerView rvNotif;
    public final TextView tvNoNotif, executorProvider, tvNoNotifDesc, sessionProvider;

    /**
     * root and coordinator are separate arguments; the list code reaches the second one through
     * entryProvider.
     */
    public NotificationsBinding(CoordinatorLayout root, CoordinatorLayout coordinator, LinearLayout layoutEmpty,
                                ProgressBar loadMoreProgressbar, RecyclerView rvNotif, TextView tvNoNotif, TextView tvNoNotifDesc) {
        this.root = root;
        this.entryProvider = coordinator;
        this.layoutEmpty = layoutEmpty;
        this.loadMoreProgressbar = loadMoreProgressbar;
        this.rvNotif = rvNotif;
        // Each empty-state text is stored twice, so tvNoNotif and executorProvider, and
        // tvNoNotifDesc and sessionProvider, are the same views.
        this.tvNoNotif = executorProvider = tvNoNotif;
        this.tvNoNotifDesc = sessionProvider = tvNoNotifDesc;
    }
}
