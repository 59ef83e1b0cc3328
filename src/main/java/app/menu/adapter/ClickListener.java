/*
 * One click handler serves two item kinds, chosen by kind: 0 handles an image tap in a
 * popular-items list, and any other value moves an item into a category and logs it. target and
 * payload are cast according to kind, so the caller must pass objects that match that kind or
 * onClick throws ClassCastException.
 */
package app.menu.adapter;

import android.view.View;

import app.cache.AppCache;
import app.cache.OrderAnalytics;
import app.menu.listeners.MenuItemViewHolder;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class ClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final Object payload;
	public final MenuItem menuItem;
	public final double amount;

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0: {
				PopularMenuItemAdapter adapter = (PopularMenuItemAdapter) target;
				PopularMenuItemAdapter.ViewHolderData holder = (PopularMenuItemAdapter.ViewHolderData) payload;
				MenuItem item = menuItem;
				double price = amount;
				// In menu-only mode the tap shows the translated menu_only_message instead of
				// reaching the adapter's listener.
				if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
					FirebaseService.f(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), holder.itemView.getContext());
				} else {
					adapter.listener.onItemImageClicked(holder.image, item, price);
				}
				return;
			}

			default: {
				MenuItemViewHolder viewHolder = (MenuItemViewHolder) target;
				MenuCategory category = (MenuCategory) payload;
				MenuItem item = menuItem;
				double price = amount;
				// The move happens before the analytics call, which receives the same item,
				// category and price.
				viewHolder.presenter.moveItemToCategory(category, item);
				OrderAnalytics.instance.logSelectItem(viewHolder.context, item, category, price);
				return;
			}
		}
	}

	public ClickListener(Object target ,Object payload, MenuItem menuItem, double amount , int kind) {
		super();
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.menuItem = menuItem;
		this.amount = amount;

	}


}
