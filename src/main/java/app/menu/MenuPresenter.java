package app.menu;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import base.BasePresenterContract;

import java.util.ArrayList;
import java.util.List;

/**
 * What the menu presenter and its loaders tell the screen; each callback reports one user action or
 * one load result. Several names don't say what the presenter means by them: see the notes below.
 */
public interface MenuPresenter extends BasePresenterContract<Object> {

    /** The chosen size changed. */
    void onResume2();

    /** The edited cart item was saved. */
    void onPause2();

    /** The opened item is a combo: its components load next. */
    void onRefresh();

    /** The opened item as JSON. */
    void onSearchChanged(String searchQuery);

    /** Opens an item: its category id and its id. */
    void onSearchQueryChanged(String oldText, String newText);

    void onSelectionChanged(boolean isChecked, int position);

    void onCategoryClicked(MenuCategory menuCategory);

    void onFilterToggled(boolean isChecked, List items);

    void onCategoryChanged(int position, MenuCategory menuCategory);

    /** The item was added to the cart. */
    void onItemViewed(MenuItem menuItem);

    void onItemClicked(MenuItem menuItem);

    void onItemLongClicked(MenuItem menuItem);

    /**
     * Item position is passed as well as group position so a single modifier row can be updated.
     */
    void onModifiersChanged(int position, List<ComponentModifierItem> componentModifierItems, int groupPosition, int itemPosition);

    void onComponentsChanged(int position, List<ComponentModifierItem> componentModifierItems, int groupPosition);

    /** Keeps an item's JSON under its id (the menu download calls it). */
    void onOptionSelected(String categoryId, String optionId);

    void onSearchResult(boolean isFound, String searchQuery);

    /** Animates the item into the cart from this image. */
    void onItemImageClicked(MenuItem menuItem, ImageView imageView);

    /** The opened item's total: its price with the choices, times its quantity. */
    void onAmountChanged(double amount);

    void onFavoritesToggled(boolean isChecked, ArrayList<Favorite> favorites);

    /** A store was chosen for the application's only order type. */
    void onBackPressed();

    /** The tapped item, its category and price, before it is opened or added to the cart. */
    void onItemAddedToCategory(MenuItem menuItem, MenuCategory menuCategory, double amount);

    /** Shows the opened item. */
    void onItemCategoryChanged(MenuCategory menuCategory, MenuItem menuItem);

    /** The delivery address line to show. */
    void onError(String errorMessage);

    void onItemMoved(MenuCategory menuCategory, MenuItem menuItem);

    void onCartUpdated();

    String translateText(String text);

    /** The order store, reloaded. */
    void onStoreChanged(Store store);

    /** A short message (favourite added or removed, a modifier limit). */
    void onCouponRemoved(String couponId);

    /** An error (the item is gone, no menu, the store cannot serve it). */
    void onCouponApplied(String couponId);

    /** A coupon was tapped. */
    void onCampaignSelected(Campaign campaign);

    /** The item's new quantity. */
    void onTabSelected(int position);

    /**
     * Load callbacks may arrive in any order; each carries only its own list.
     */
    void onCampaignsLoaded(List<Campaign> campaigns);

    void onItemsLoaded(ArrayList<MenuItem> menuItems);

    void onPopularLoaded(ArrayList<MenuItem> menuItems);

    /** The customer's recent items. */
    void onFavoritesLoaded(ArrayList<MenuItem> menuItems);

    void addItemToCart(MenuItem menuItem);
}
