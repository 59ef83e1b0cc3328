/*
 * Inflates the order history layout and finds its views once: the pull-to-refresh list, the sort
 * control, and an empty state with its texts and a button to the menu.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** The views of the order history (layout fragment_orders). */
public final class OrdersBinding {
    public final View root;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialCardView sortCard;
    public final LinearLayout sortContainer;
    public final TextView sortLabel;
    public final RecyclerView recyclerView;
    public final LinearLayout empty;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final TextView emptyMessage;
    public final MaterialButton goToMenu;

    /**
     * All lookups use the one inflated root; a missing id leaves its field null.
     */
    private OrdersBinding(View root) {
        this.root = root;
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        sortCard = root.findViewById(R.id.sort_card);
        sortContainer = root.findViewById(R.id.sort_container);
        sortLabel = root.findViewById(R.id.sort_label);
        recyclerView = root.findViewById(R.id.recycler_view);
        empty = root.findViewById(R.id.empty);
        emptyTitle = root.findViewById(R.id.empty_title);
        emptySubtitle = root.findViewById(R.id.empty_subtitle);
        emptyMessage = root.findViewById(R.id.empty_message);
        goToMenu = root.findViewById(R.id.go_to_menu);
    }

    /**
     * Returns the inflated top view, whether or not inflate attached it.
     */
    public View getRoot() {
        return root;
    }

    public static OrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the view is added by hand below, and it stays
        // detached when parent is null.
        View v = inflater.inflate(R.layout.fragment_orders, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        return new OrdersBinding(v);
    }
}
