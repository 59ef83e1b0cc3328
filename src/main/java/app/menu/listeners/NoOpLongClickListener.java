/*
 * A shared, stateless long-click listener that does nothing and returns false, so long presses are
 * not consumed.
 */
package app.menu.listeners;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int i = MenuItemViewHolder.DEFAULT_INDEX;
        return false;
    }
}
