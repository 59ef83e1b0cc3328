/*
 * Holds the coupon list screen's views, passed in already found: the list with its
 * pull-to-refresh, and the empty state shown in its place.
 */
package app.bindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The views of the digital coupons' list (fragment_digital_coupons). */
public final class DigitalCouponsBinding {
    public final ConstraintLayout root;
    public final LinearLayout empty;
    public final AppCompatTextView emptySubtitle, emptyTitle;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each argument is stored as given, with no lookups or null checks; both texts share one type,
     * so swapping emptySubtitle and emptyTitle still compiles.
     */
    public DigitalCouponsBinding(ConstraintLayout root, LinearLayout empty, AppCompatTextView emptySubtitle,
                                 AppCompatTextView emptyTitle, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.empty = empty;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
