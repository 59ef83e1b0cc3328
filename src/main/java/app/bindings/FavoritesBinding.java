/*
 * Inflates the favourites layout and finds its search box, list, empty-search texts, loading
 * shimmer and blocker once. Four extra fields hold no new views; they point at the shimmer and the
 * blocker under other names.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;

/**
 * The favourites screen's views (fragment_favorites). The first commit's files name the loading
 * shimmer and the blocker twice more: progress and errorView (DispatchRunnable), loadingIndicator
 * and loadingOverlay (FavoritesErrorRunnable).
 */
public final class FavoritesBinding {
    public final View root;
    public final EditText search;
    public final RecyclerView recyclerView;
    public final LinearLayout searchEmptyLayout;
    public final TextView searchEmptyText, searchEmptyTextDesc;
    public final ShimmerFrameLayout newMenuItemSearchShimmer;
    public final View blocker;
    public final View progress, errorView, loadingIndicator, loadingOverlay;

    /**
     * Every field is found from the one inflated root; an id missing from the layout leaves its
     * field null.
     */
    private FavoritesBinding(View root) {
        this.root = root;
        search = root.findViewById(R.id.search);
        recyclerView = root.findViewById(R.id.recycler_view);
        searchEmptyLayout = root.findViewById(R.id.search_empty_layout);
        searchEmptyText = root.findViewById(R.id.search_empty_text);
        searchEmptyTextDesc = root.findViewById(R.id.search_empty_text_desc);
        newMenuItemSearchShimmer = root.findViewById(R.id.new_menu_item_search_shimmer);
        blocker = root.findViewById(R.id.blocker);
        // Both names get the shimmer found above, so this line must stay after that lookup; the
        // next line does the same for the blocker.
        progress = loadingIndicator = newMenuItemSearchShimmer;
        errorView = loadingOverlay = blocker;
    }

    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added by hand below, and a null
        // parent means it is never attached.
        View v = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(v);
        }
        return new FavoritesBinding(v);
    }
}
