/*
 * Holds the popular-now root, its items RecyclerView and a layoutType int, all set once by a
 * caller that already has the views.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The popular-now screen's views (fragment_popular_now): its root and the items grid. */
public final class NewMenuFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView itemsList;
    public final int layoutType;

    public NewMenuFragmentBinding(ConstraintLayout root, RecyclerView itemsList, ConstraintLayout container, int layoutType) {
        this.root = root;
        this.itemsList = itemsList;
        this.layoutType = layoutType;
    }
}
