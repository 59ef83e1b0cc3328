/*
 * An add-to-bag click handler shared by two row kinds and selected by type: 0 treats the holder as
 * a MenuPopularViewHolder, and any other value treats it as a MenuItemViewHolder. In both cases a
 * menu-only application shows the menu-only message instead of ordering. Otherwise the row's
 * image, item and price go to its view or presenter through onItemImageClicked. The item and price
 * are captured when the listener is built, so they reflect the store that was current at bind
 * time.
 */
package app.menu.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.AppCache;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * This must match the holder's class. A popular holder with a nonzero type fails the cast with
     * ClassCastException on click.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final MenuItem menuItem;
    public final double price;

    @Override
    public final void onClick(View view) {
        // type 0 is a popular item, any other type a menu item row
        switch (type) {
            case 0:
                {
                    MenuPopularViewHolder menuPopularViewHolder = (MenuPopularViewHolder) this.holder;
                    MenuItem menuItem = this.menuItem;
                    double d = this.price;
                    int i = MenuPopularViewHolder.DEFAULT_STATE;
                    // The menu-only flag is read on every click, so turning it on or off takes
                    // effect without rebinding the row.
                    if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                        // The message is shown using the context of the row's add-to-bag view.
                        FirebaseService.f(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), menuPopularViewHolder.addToBag.getContext());
                    } else {
                        menuPopularViewHolder.menuView.onItemImageClicked(menuPopularViewHolder.image, menuItem, d);
                    }
                    return;
                }
            default:
                {
                    // MenuItemViewHolder builds this listener with type 1 for its add-to-bag
                    // button, so it always lands here.
                    MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) this.holder;
                    MenuItem menuItem = this.menuItem;
                    double d = this.price;
                    int i = MenuItemViewHolder.DEFAULT_INDEX;
                    if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                        FirebaseService.f(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), menuItemViewHolder.binding.addToBag.getContext());
                    } else {
                        // The item image view is passed along with the item and price, for the
                        // presenter's use.
                        menuItemViewHolder.presenter.onItemImageClicked(menuItemViewHolder.binding.itemImage, menuItem, d);
                    }
                    return;
                }
        }
    }

    public MenuItemClickListener(RecyclerView.ViewHolder holder, MenuItem menuItem, double price, int type) {
        this.type = type;
        this.holder = holder;
        this.menuItem = menuItem;
        this.price = price;
    }
}
