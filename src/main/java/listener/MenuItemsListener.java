/*
 * Screen-side callbacks for a page of menu items: the page hands over its adapter, then reports
 * its touch and scroll state as two booleans.
 */
package listener;

import app.menu.adapter.MenuItemAdapter;

/**
 * The screen that holds a category's page of items (the menu screens): it gets the page's adapter,
 * and hears when the page's list is touched or scrolled (the first commit also names it
 * app.menu.callback.MenuCallback).
 */
public interface MenuItemsListener {
    void setMenuItemsAdapter(MenuItemAdapter adapter);

    /** idle: no finger is on the list; scrolled: the list has scrolled since the page opened. */
    void onScrollStateChanged(boolean idle, boolean scrolled);
}
