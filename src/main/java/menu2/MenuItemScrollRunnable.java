package menu2;

import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;

/**
 * Scrolls the nested scroll view down by 1000 px, then scrolls the modifier
 * group list to position 2.
 */
public final class MenuItemScrollRunnable implements Runnable {
    public final MenuItemDetailsViewHolder holder;

    public MenuItemScrollRunnable(MenuItemDetailsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Scrolls the outer container first, so the modifier list is on screen before it scrolls
        // itself.
        holder.nestedScrollView.scrollBy(0, 1000);
        // Needs at least three items in the list adapter for position 2 to exist.
        holder.modifierGroupsRecyclerView.smoothScrollToPosition(2);
    }
}
