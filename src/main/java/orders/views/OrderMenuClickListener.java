package orders.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.listeners.MenuItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener; type decides how target, payload and owner are cast. The types of the
 * first commit's OrderMenuClickListener (which waits in pending/ until all the screens it serves
 * are built) that the menu screens use: 1 is the item screen's favourite heart (the item is added
 * to or removed from the favourites); any but 0 and 1 opens a menu row's item.
 */
public final class OrderMenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final Object payload;
    public final Object owner;

    public OrderMenuClickListener(Object target, Object payload, Object owner, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1: {
                com.ixravel.base.BaseActivity activity = (com.ixravel.base.BaseActivity) this.target;
                MenuItem menuItem = (MenuItem) this.payload;
                com.ixravel.menu.views.MenuItemFragment menuItemFragment = (com.ixravel.menu.views.MenuItemFragment) this.owner;
                activity.showLoadingDialog();
                // An item already in favourites is shown grey, otherwise red.
                String color = app.cache.AppCache.getInstance().getFavorites().contains(menuItem.getId()) ? "#DEDEDE" : "#F22424";
                menuItemFragment.binding.favoriteIcon.setColorFilter(android.graphics.Color.parseColor(color));
                menuItemFragment.menuPresenter.setLoadingVisible(false);
                return;
            }
            // Types other than 0 and 1 forward a moved item to the holder's presenter.
            default: {
                MenuItemViewHolder viewHolder = (MenuItemViewHolder)this.target;
                MenuCategory menuCategory = (MenuCategory)this.payload;
                MenuItem menuItem = (MenuItem)this.owner;
                int n = MenuItemViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(menuCategory, "$menuCategory");
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                viewHolder.presenter.moveItemToCategory(menuCategory, menuItem);
            }
        }
    }
}
