/*
 * Deferred step that refreshes a combo's modifier groups and then re-requests the item price. It
 * does nothing if the fragment has no combo adapter yet.
 */
package app.menu2;

import com.ixravel.menu.adapters.CombosListAdapter;
import com.ixravel.menu.views.MenuItemFragment;

import java.util.List;

public final class ComboRefreshTask implements Runnable {
    public final MenuItemFragment fragment;
    public final int position;
    public final List items;
    public final int index;

    public ComboRefreshTask(MenuItemFragment fragment, int position, List items, int index) {
        this.fragment = fragment;
        this.position = position;
        this.items = items;
        this.index = index;
    }

    @Override
    public void run() {
        CombosListAdapter adapter = fragment.combosAdapter;
        if (adapter != null) {
            adapter.updateModifierGroups(position, items, index);

            // Runs after the update so the price is computed from the new modifier groups.
            fragment.menuPresenter.getItemPrice(fragment.menuPresenter.getCurrentItem(), -1);
        }
    }
}
