/*
 * Lists the calls the menu screen makes on its presenter: loading and filtering the menu, binding
 * list rows, editing the opened item's sizes, modifiers, ingredients and combo components, and
 * adding it to or updating it in the cart. MenuPresenter2 is the implementation shown, and where
 * its behaviour differs from a method's name the note by that method says what it does. Row
 * binders take an index within the list the matching count method measured, so the item or list
 * state must be loaded first.
 */
package app.menu;

import android.widget.ImageView;

import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface MenuView extends BaseView {

    void refreshAll();

    void refreshMenu();

    void refreshFavorites();

    /**
     * MenuPresenter2 returns the combo id stored through showError.
     */
    String getSearchText();

    void showCategory(MenuCategory menuCategory);

    void showCategoryName(String name);

    /**
     * MenuPresenter2 returns whether refreshMenu chose the order store.
     */
    boolean isLoading();

    void bindItemHolder(MenuCategory menuCategory, int position, MenuItemViewHolder menuItemViewHolder);

    void bindCategoryHolder(int position, MenuCategoryViewHolder menuCategoryViewHolder, boolean isSelected);

    void bindCouponHolder(int position, MenuCouponViewHolder menuCouponViewHolder);

    MenuCategory findCategoryOf(MenuItem menuItem);

    int indexOfCategory(MenuCategory menuCategory);

    List<MenuCategory> getMenuCategories();

    MenuCategory getCurrentCategory();

    ArrayList<MenuItemComponents> selectDefaultComponents(ArrayList<MenuItemComponents> menuItemComponents);

    void bindModifierGroupHolder(int position, ModifierGroupViewHolder modifierGroupViewHolder, boolean isExpanded);

    void bindModifierItemNewHolder(ModifierGroup modifierGroup, int position, ModifierItemViewHolderNew modifierItemViewHolderNew);

    void bindIngredientHolder(int position, IngredientViewHolder ingredientViewHolder);

    int getModifierCount();

    int getItemCount();

    /**
     * In MenuPresenter2 this loads the item with the given id; true validates and adds it to the
     * cart, false opens it.
     */
    void showMessage(boolean isError, String message);

    void showNoMenu();

    void setSearchQueryChanged(int position);

    void notifyDataChanged();

    void setTitle(String title);

    int getSelectedCategoryIndex();

    void setIngredientChecked(boolean isChecked, Ingredient ingredient);

    void loadMenu(boolean forceRefresh, boolean useCache, boolean openItem);

    void showToast(String message);

    void clearSearch();

    /**
     * false removes a current favourite; every other case adds the opened item to the favourites.
     */
    void setLoadingVisible(boolean isVisible);

    void setSearchText(String text);

    /**
     * In MenuPresenter2 this saves the edited item over the cart entry at that index after
     * checking minimums.
     */
    void scrollToCategory(int position);

    void moveItemToCategory(MenuCategory category, MenuItem menuItem);

    void updateModifierItem(ModifierGroup modifierGroup, ModifierItem modifierItem, int groupPosition, int itemPosition, int amount, boolean selected);

    void loadRecentItems();

    void addCartItem();

    void hideNoMenu();

    void updateComponent(ComponentModifierItem componentModifierItem, int itemPosition, int groupPosition);

    /**
     * true raises the quantity within the group limit; false lowers it and unselects at 1.
     */
    void showModifierItemRemoved(boolean isRemoved, int groupPosition, ModifierGroup modifierGroup, int itemPosition, ModifierItem modifierItem);

    void hideKeyboard();

    void setPersistedWait(boolean isVisible);

    /**
     * The second value is the page number the favourite loading starts from; the first is passed
     * through to the screen.
     */
    void setItemEnabled(boolean isEnabled, int position);

    void clearSelection();

    List<Campaign> getCampaigns();

    int countSelectedModifierItems(List<ModifierItem> modifierItems);

    /**
     * The second value is a modifier group index or -1, not a quantity; the unit price is
     * returned.
     */
    double getItemPrice(MenuItem menuItem, int quantity);

    int getSelectedItemCount();

    void removeItem(MenuItem menuItem);

    void updateModifierItemQuantity(ModifierItem modifierItem, int position, int groupPosition, int itemPosition, int quantity);

    void showCart();

    void onItemImageClicked(ImageView imageView, MenuItem menuItem, double amount);

    void showItemDetails(MenuItem menuItem);

    double getTotal();

    boolean isModifierGroupValid(ModifierGroup modifierGroup, int groupPosition);

    /**
     * true adds one to the item quantity; false removes one, stopping at 1.
     */
    void setRefreshing(boolean isRefreshing);

    int getItemsPerPage();

    int getQuantity2();

    void bindFavoriteHolder(int position, MenuFavoriteViewHolder menuFavoriteViewHolder);

    void bindPopularHolder(int position, MenuPopularViewHolder menuPopularViewHolder);

    void bindSizeHolder(int position, SizeViewHolder sizeViewHolder);

    int indexOfModifierGroup(ModifierGroup modifierGroup);

    int getModifierItemCount(ModifierGroup modifierGroup);

    void showError(String errorMessage);

    void bindRecentHolder(int position, MenuRecentViewHolder menuRecentViewHolder);

    /**
     * MenuPresenter2 returns the number of search results here and the number of campaigns from
     * getPopularCount.
     */
    int getFavoritesCount();

    int getPopularCount();

    void clearSelectionAll();

    void showLoading();

    MenuCategory getCategoryAt(int position);

    void bindModifierItemHolder(int position, ModifierGroup modifierGroup, int groupPosition, ModifierItemViewHolder modifierItemViewHolder);

    void addFavorite(Favorite favorite);

    void showModifierItemAdded(boolean isAdded, int groupPosition, ModifierGroup modifierGroup, int itemPosition, ModifierItem modifierItem);

    void setCategoryAt(int position, MenuCategory newCategory);

    void showSnackbar(String message);

    /**
     * Both addItem and removeItem replace the opened item in MenuPresenter2.
     */
    void addItem(MenuItem menuItem);

    void removeItemAt(int position);

    /**
     * MenuPresenter2 returns the popular items here and the recent items from getPopularItems.
     */
    ArrayList<MenuItem> getMenuItems2();

    void showErrorMessage(String errorMessage);

    int getCategoryCount();

    MenuItem getCurrentItem();

    MenuItem findItemByName(String menuItemName);

    ArrayList<MenuItem> getPopularItems();

    ArrayList<Favorite> getFavorites();

    MenuItem findItemById(String menuItemId);
}
