/*
 * Click handler shared by three screens, dispatched by an integer type fixed at construction;
 * target, payload and owner take different classes per type and are cast on each click. Type 1
 * refreshes a menu item's favorite icon while a loading dialog is shown, type 0 opens directions
 * from an order to its store, and every other type asks a menu item holder's presenter to move the
 * item into a category. A mismatch between type and the objects passed fails with a
 * ClassCastException.
 */
package orders.views;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import messaging.MessageBuilder;

import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.Store;

import app.menu.MenuView;

import app.menu.listeners.MenuItemViewHolder;

import app.bindings.StoreScreenBinding;

import app.cache.AppCache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderMenuClickListener implements View.OnClickListener {
    /**
     * For type 1 the host activity, for type 0 the store, which may be null, otherwise the menu
     * item view holder.
     */
    public final Object target;
    public final int type;
    /**
     * For type 1 the menu item, for type 0 the order details, otherwise the target category.
     */
    public final Object payload;
    /**
     * For type 1 the menu item fragment, for type 0 the order fragment, otherwise the menu item.
     */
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
                BaseActivity activity = (BaseActivity)this.target;
                MenuItem menuItem = (MenuItem)this.payload;
                MenuItemFragment menuItemFragment = (MenuItemFragment)this.owner;
                int n = MenuItemFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
                Intrinsics.checkNotNullParameter(menuItemFragment, "this$0");
                activity.showLoadingDialog();
                ImageView favoriteIcon;
                String color;
                // The icon color depends on whether the item's id is already in the cached
                // favorites at click time; this branch does not change the favorites set itself.
                if (AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
                    StoreScreenBinding binding = menuItemFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    favoriteIcon = binding.favoriteIcon;
                    color = "#DEDEDE";
                } else {
                    StoreScreenBinding binding = menuItemFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    favoriteIcon = binding.favoriteIcon;
                    color = "#F22424";
                }
                favoriteIcon.setColorFilter(Color.parseColor(color));
                MenuView menuPresenter = menuItemFragment.menuPresenter;
                if (menuPresenter != null) {
                    // The loading dialog shown at the start is hidden through the presenter; a
                    // missing presenter throws after the icon color has already been set.
                    menuPresenter.setLoadingVisible(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                throw null;
            }
            case 0: {
                Store store = (Store)this.target;
                OrderDetails orderDetails = (OrderDetails)this.payload;
                Fragment fragment = (OrderFragment)this.owner;
                int n = OrderFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(orderDetails, "$orderDetails");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With no store there is no destination, so the click does nothing.
                if (store == null) return;
                {
                    Intent intent;
                    // Matching ignores case, so "PickUp" counts as pickup; a null delivery option
                    // matches none of the three strings and falls through to driving directions.
                    if (StringsKt.equals(orderDetails.getDeliveryOption(), "to-go", true) || StringsKt.equals(orderDetails.getDeliveryOption(), "pickup", true) || StringsKt.equals(orderDetails.getDeliveryOption(), "\u0627\u0645\u0633\u0643", true)) {
                        // The URI holds the store latitude and longitude with a comma between them
                        // and a z=16 zoom query.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(MessageBuilder.of("geo:").append(store.getAttributes().getLat().doubleValue()).append(',').append(store.getAttributes().getLng().doubleValue()).append("?z=16").toString()));
                        // Restricting the intent to the Google Maps package means startActivity
                        // throws ActivityNotFoundException when that app is not installed.
                        intent.setPackage("com.google.android.apps.maps");
                    } else {
                        // The origin is built from the customer latitude and longitude.
                        intent = new Intent("android.intent.action.VIEW", new Uri.Builder().scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir").appendPath("").appendQueryParameter("api", "1").appendQueryParameter("travelmode", "driving").appendQueryParameter("origin", orderDetails.getCustomerLat() + "," + orderDetails.getCustomerLng()).appendQueryParameter("destination", "" + store.getAttributes().getLat().doubleValue() + "," + store.getAttributes().getLng()).build());
                    }
                    fragment.startActivity(intent);
                    return;
                }
            }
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
