/*
 * Deferred step that moves a combo's selection from one row to another. It records the new index,
 * swaps in the new item list for that combo's row adapter, redraws both affected rows, updates
 * modifier groups and re-requests the price. It is skipped when the fragment has no combo adapter.
 */
package app.menu2;

import com.ixravel.menu.adapters.ComboItemListAdapter;
import com.ixravel.menu.adapters.CombosListAdapter;
import com.ixravel.menu.views.MenuItemFragment;

import java.util.List;

public final class ComboUpdateTask implements Runnable {
    public final MenuItemFragment fragment;
    public final int position;
    public final List items;
    public final int oldPosition;
    public final int newPosition;

    public ComboUpdateTask(MenuItemFragment fragment, int position, List items, int oldPosition, int newPosition) {
        this.fragment = fragment;
        this.position = position;
        this.items = items;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public void run() {
        CombosListAdapter adapter = fragment.combosAdapter;
        if (adapter != null) {
            adapter.selectedIndex = newPosition;

            // Rows are redrawn only if an item adapter exists for this combo position, but
            // modifier groups and price still update otherwise.
            if (adapter.itemAdapters.containsKey(position)) {
                ComboItemListAdapter itemAdapter = adapter.itemAdapters.get(position);
                itemAdapter.items = items;

                // Both the old and the new row are rebound against the new selection; if the two
                // are equal, the same row is rebound twice.
                itemAdapter.notifyItemChanged(oldPosition);
                itemAdapter.notifyItemChanged(newPosition);
            }

            adapter.updateModifierGroups(position, items, newPosition);
            fragment.menuPresenter.getItemPrice(fragment.menuPresenter.getCurrentItem(), -1);
        }
    }
}
