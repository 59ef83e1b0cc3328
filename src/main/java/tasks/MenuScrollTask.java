/*
 * Runnable that carries a target, a position and a kind, and picks its action by kind when run.
 */
package tasks;

import com.ixravel.newmenu.views.NewMenuFragment;

/**
 * A deferred step of the menu screens picked by kind, with its target and a position. Kind 1: the
 * menu tab, its categories rebuilt, goes back to the tab at the position (MenuCallbackRunnable).
 */
public final class MenuScrollTask implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public MenuScrollTask(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // The target must be a NewMenuFragment here or the cast throws; false makes the pager
            // jump to the page without a scroll animation.
            case 1:
                ((NewMenuFragment) target).binding.categoryPager.setCurrentItem(position, false);
                return;
        }
    }
}
