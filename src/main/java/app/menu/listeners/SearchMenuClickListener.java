/*
 * An add-to-bag click handler for a search-result row. When the application is menu-only it shows
 * the menu-only message using the add-to-bag view's context. Otherwise it passes the row's item
 * image, the item and the price to the row's presenter through onItemImageClicked.
 */
package app.menu.listeners;

import android.view.View;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.AppCache;

public final class SearchMenuClickListener implements View.OnClickListener {
    public final SearchMenuViewHolder holder;
    public final MenuItem menuItem;
    public final double price;

    /**
     * The item and price are fixed when the listener is built, so a row rebound for a new result
     * needs a new listener.
     */
    public SearchMenuClickListener(SearchMenuViewHolder searchMenuViewHolder, MenuItem menuItem, double d) {
        this.holder = searchMenuViewHolder;
        this.menuItem = menuItem;
        this.price = d;
    }

    @Override
    public final void onClick(View view) {
        SearchMenuViewHolder searchMenuViewHolder = this.holder;
        MenuItem menuItem = this.menuItem;
        double d = this.price;
        int i = SearchMenuViewHolder.zero;
        // The menu-only flag is read on each click, so a change applies without rebuilding
        // listeners.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), searchMenuViewHolder.addToBag.getContext());
            return;
        }
        // The price handed on is the one captured at construction, not one read again from the
        // item.
        searchMenuViewHolder.presenter.onItemImageClicked(searchMenuViewHolder.itemImage, menuItem, d);

    }
}
