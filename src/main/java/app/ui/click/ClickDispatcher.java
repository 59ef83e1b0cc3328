package app.ui.click;

import android.view.View;

import com.ixravel.menu.views.MenuItemFragment;

/**
 * One click listener class serves many views; kind selects the cast for target and the action. The
 * kinds of the first commit's ClickDispatcher (which waits in pending/ until all the screens it
 * serves are built) that the menu screens use: 14 is the item screen's plus button (one more of
 * the item).
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14:
            default: {
                MenuItemFragment menuItemFragment = (MenuItemFragment) target;
                menuItemFragment.menuPresenter.setRefreshing(true);
                break;
            }
        }
    }
}
