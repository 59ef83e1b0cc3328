/*
 * An add-to-bag click handler for a recent-items row. When the application is menu-only it shows
 * the menu-only message using the add-to-bag view's context. Otherwise it passes the row's image,
 * the item and the price to the row's presenter through onItemImageClicked.
 */
package app.menu.listeners;

import android.view.View;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.AppCache;

public final class MenuRecentClickListener implements View.OnClickListener {
    public final MenuRecentViewHolder holder;
    public final MenuItem menuItem;
    public final double price;

    /**
     * The item and price are fixed when the listener is built, so a later store change needs a new
     * listener to take effect.
     */
    public MenuRecentClickListener(MenuRecentViewHolder menuRecentViewHolder, MenuItem menuItem, double d) {
        this.holder = menuRecentViewHolder;
        this.menuItem = menuItem;
        this.price = d;
    }

    @Override
    public final void onClick(View view) {
        MenuRecentViewHolder menuRecentViewHolder = this.holder;
        MenuItem menuItem = this.menuItem;
        double d = this.price;
        int i = MenuRecentViewHolder.zero;
        // The menu-only flag is read on each click, not when the listener is built.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), menuRecentViewHolder.addToBag.getContext());
            return;
        }
        // The price handed on is the one captured at construction, not one read again from the
        // item.
        menuRecentViewHolder.presenter.onItemImageClicked(menuRecentViewHolder.image, menuItem, d);

    }
}
