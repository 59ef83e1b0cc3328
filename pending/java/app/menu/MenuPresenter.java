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
 * Receives screen events and data loads from the view and the loaders; each callback reports one
 * user action or one load result.
 */
public interface MenuPresenter extends BasePresenterContract<MenuView> {

    void onResume2();

    void onPause2();

    void onRefresh();

    void onSearchChanged(String searchQuery);

    /**
     * Both the old and the new text are passed so the search can tell what changed.
     */
    void onSearchQueryChanged(String oldText, String newText);

    void onSelectionChanged(boolean isChecked, int position);

    void onCategoryClicked(MenuCategory menuCategory);

    void onFilterToggled(boolean isChecked, List items);

    void onCategoryChanged(int position, MenuCategory menuCategory);

    void onItemViewed(MenuItem menuItem);

    void onItemClicked(MenuItem menuItem);

    void onItemLongClicked(MenuItem menuItem);

    /**
     * Item position is passed as well as group position so a single modifier row can be updated.
     */
    void onModifiersChanged(int position, List<ComponentModifierItem> componentModifierItems, int groupPosition, int itemPosition);

    void onComponentsChanged(int position, List<ComponentModifierItem> componentModifierItems, int groupPosition);

    void onOptionSelected(String categoryId, String optionId);

    void onSearchResult(boolean isFound, String searchQuery);

    void onItemImageClicked(MenuItem menuItem, ImageView imageView);

    void onAmountChanged(double amount);

    void onFavoritesToggled(boolean isChecked, ArrayList<Favorite> favorites);

    void onBackPressed();

    /**
     * Amount travels with the item so the category update can reflect the chosen value.
     */
    void onItemAddedToCategory(MenuItem menuItem, MenuCategory menuCategory, double amount);

    void onItemCategoryChanged(MenuCategory menuCategory, MenuItem menuItem);

    void onError(String errorMessage);

    void onItemMoved(MenuCategory menuCategory, MenuItem menuItem);

    void onCartUpdated();

    String translateText(String text);

    void onStoreChanged(Store store);

    void onCouponRemoved(String couponId);

    void onCouponApplied(String couponId);

    void onCampaignSelected(Campaign campaign);

    void onTabSelected(int position);

    /**
     * Load callbacks may arrive in any order; each carries only its own list.
     */
    void onCampaignsLoaded(List<Campaign> campaigns);

    void onItemsLoaded(ArrayList<MenuItem> menuItems);

    void onPopularLoaded(ArrayList<MenuItem> menuItems);

    void onFavoritesLoaded(ArrayList<MenuItem> menuItems);

    void addItemToCart(MenuItem menuItem);
}
