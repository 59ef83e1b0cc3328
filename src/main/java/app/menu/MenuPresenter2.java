/*
 * Runs the menu screen. It loads the menu from the server or from the local database tables, keeps
 * the category, search, popular, recent, favourite and campaign lists, and hides entries excluded
 * at the chosen order store. Opening an item goes through showMessage, which rebuilds selectedItem
 * from stored JSON with its sizes, modifier groups, ingredients and allergens, applies default
 * selections and visibility rules, and then either validates the item and adds it to the cart or
 * hands it to the screen. Later taps edit selectedItem in place and call getItemPrice, which
 * reports the running total to the screen. Every result reaches the screen through view, the
 * MenuPresenter given to the constructor, and the callback each result uses is noted at its call.
 * Work also runs on network callbacks and on fresh single-thread executors, which write the same
 * public fields the screen reads.
 */
package app.menu;

import android.text.Html;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.activity.p;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.foodbasics.hamburgini.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.menu.viewholders.IngredientToggleClickListener;
import com.ixravel.menu.viewholders.IngredientRowClickListener;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierCheckClickListener;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemClickListener;
import com.ixravel.menu.viewholders.ModifierItemClickListenerNew;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.menu.viewholders.ModifierMinusClickListener;
import com.ixravel.menu.viewholders.ModifierRowClickListener;
import com.ixravel.menu.viewholders.NewModifierCheckClickListener;
import com.ixravel.menu.viewholders.NewModifierMinusClickListener;
import com.ixravel.menu.viewholders.NewModifierRowClickListener;
import com.ixravel.menu.viewholders.SizeItemClickListener;
import com.ixravel.menu.viewholders.SizeItemClickListenerAlt;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.ApplicationAttributes;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import menu.ModifierItemAdapter;
import api.ApiClient;
import api.CampaignApi;
import api.RequestManager;
import app.api.StoreApi;
import app.AppHelper;
import base.BasePresenterContract;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.ModifierValidator;
import app.cache.PriceFormatter2;
import app.menu.listeners.MenuCouponClickListener;
import app.favorites.NoOpCallback;
import app.cart.StoreModifierFilter;
import menu2.IngredientImageListener;
import api.ApiCallback;
import api.ApiConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import services.MenuService;
import services.UserService;
import messaging.MessageBuilder;
import functions.Transform;
import operators.FirstMatch;
import operators.MappedSource;
import streams.ListSource;
import java.util.Arrays;

/**
 * The screen calls these MenuView methods; selectedItem and selectedCategory must already hold the
 * opened item (see showMessage) before the bind, price and modifier methods are used.
 */
public final class MenuPresenter2 implements MenuView {

    /**
     * Sorts allergens by the display order in their attributes, smallest first. For orders 2 and 5
     * it returns 2 - 5 = -3, so the order-2 allergen comes first. showMessage uses this
     * comparator.
     */
    public static final class AllergenAttributesOrderComparator implements Comparator<Allergen> {
        @Override
        public int compare(Allergen o1, Allergen o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Gives the same ordering as AllergenAttributesOrderComparator; findItemByName sorts its
     * allergens with this one.
     */
    public static final class AllergenOrderComparator implements Comparator<Allergen> {
        @Override
        public int compare(Allergen a1, Allergen a2){
            return a1.getAttributes().getDisplayOrder() - a2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Gson type token that keeps the generic type List<Campaign> at run time, so the campaign
     * response in showNoMenu parses into Campaign objects rather than maps.
     */
    static class CampaignListType extends TypeToken<List<Campaign>>{}

    /**
     * Type token for the facilities array that refreshMenu reads from the "included" part of the
     * store response.
     */
    static class FacilityListType extends TypeToken<ArrayList<Facility>>{}

    /**
     * Sorts ingredients by attribute display order, smallest first; showMessage uses it for the
     * opened item's ingredients.
     */
    public static final class IngredientAttributesOrderComparator implements Comparator<Ingredient> {
        @Override
        public int compare(Ingredient ing1, Ingredient ing2){
            return ing1.getAttributes().getDisplayOrder() - ing2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Same ordering as IngredientAttributesOrderComparator; findItemByName uses this one.
     */
    public static final class IngredientOrderComparator implements Comparator<Ingredient> {
        @Override
        public int compare(Ingredient i1, Ingredient i2){
            return i1.getAttributes().getDisplayOrder() - i2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Sorts categories by the display order inside their attributes; refreshAll sorts the
     * downloaded categories with it before requesting their items.
     */
    public static final class MenuCategoryAttributesOrderComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory o1, MenuCategory o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Compares the category's own getDisplayOrder rather than the attribute value;
     * buildMenuCategories sorts visibleCategories with it before sending them to the screen.
     */
    public static final class MenuCategoryDisplayOrderComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory categoryA, MenuCategory categoryB){
            return categoryA.getDisplayOrder() - categoryB.getDisplayOrder();
        }

    }

    /**
     * Same comparison as MenuCategoryDisplayOrderComparator; filterCategories sorts its result
     * with it every time it runs.
     */
    public static final class MenuCategoryOrderComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory mc1, MenuCategory mc2){
            return mc1.getDisplayOrder() - mc2.getDisplayOrder();
        }

    }

    /**
     * Same comparison again; setTitle sorts with it before taking the index of the matched
     * category.
     */
    public static final class MenuCategoryPositionComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory o1, MenuCategory o2){
            return o1.getDisplayOrder() - o2.getDisplayOrder();
        }

    }

    /**
     * Type token for the category array that refreshAll reads from the "data" part of the
     * response.
     */
    static class MenuCategoryListType extends TypeToken<ArrayList<MenuCategory>>{}

    /**
     * Type token that findItemById uses to turn the JSON snapshot of a combo's components back
     * into a separate list, so the snapshot is not linked to the live combo.
     */
    static class MenuItemComponentsListType extends TypeToken<ArrayList<MenuItemComponents>>{}

    /**
     * Type token for the popular items list parsed in hideKeyboard.
     */
    static class MenuItemFavoriteListType extends TypeToken<ArrayList<MenuItem>>{}

    /**
     * Type token for the recent items list parsed in loadRecentItems.
     */
    static class MenuItemListType extends TypeToken<ArrayList<MenuItem>>{}

    /**
     * Sorts menu items by display order, smallest first; buildMenuCategories sorts each category's
     * kept items with it.
     */
    public static final class MenuItemDisplayOrderComparator implements Comparator<MenuItem> {
        @Override
        public int compare(MenuItem a, MenuItem b){
            return a.getDisplayOrder() - b.getDisplayOrder();
        }

    }

    /**
     * Type token for the items returned by the server search in setSearchText.
     */
    static class MenuItemSearchListType extends TypeToken<ArrayList<MenuItem>>{}

    /**
     * Sorts modifier groups by attribute display order; showMessage sorts the opened item's groups
     * with it.
     */
    public static final class ModifierGroupAttributesOrderComparator implements Comparator<ModifierGroup> {
        @Override
        public int compare(ModifierGroup o1, ModifierGroup o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Same ordering; findItemByName sorts its groups with it.
     */
    public static final class ModifierGroupOrderComparator implements Comparator<ModifierGroup> {
        @Override
        public int compare(ModifierGroup a1, ModifierGroup a2){
            return a1.getAttributes().getDisplayOrder() - a2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Same ordering; findItemByName sorts the non-empty groups with it a second time.
     */
    public static final class ModifierGroupPositionComparator implements Comparator<ModifierGroup> {
        @Override
        public int compare(ModifierGroup mg1, ModifierGroup mg2){
            return mg1.getAttributes().getDisplayOrder() - mg2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Sorts modifier items by attribute display order. In showMessage that order has already been
     * overwritten with the item's own list position, so the item's order wins.
     */
    public static final class ModifierItemAttributesOrderComparator implements Comparator<ModifierItem> {
        @Override
        public int compare(ModifierItem o1, ModifierItem o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Same ordering; findItemByName uses it, keeping the display order that comes from the stored
     * modifier data.
     */
    public static final class ModifierItemOrderComparator implements Comparator<ModifierItem> {
        @Override
        public int compare(ModifierItem mi1, ModifierItem mi2){
            return mi1.getAttributes().getDisplayOrder() - mi2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Type token for the promotions that showNoMenu reads from "included" and attaches to
     * campaigns by id.
     */
    static class PromotionListType extends TypeToken<ArrayList<Promotion>>{}

    /**
     * Refreshes the menu on a background thread. When cached categories are missing or older than
     * five minutes it downloads the menu and passes it to storeMenuResponse, falling back to the
     * database or to an error message when that fails. Otherwise it rebuilds the category list
     * straight from the cached entity tables and passes it to buildMenuCategories.
     */
    public final class LoadMenuTask implements Runnable {
        @Override
        public void run() {
            // Holds the application id, not a user id; every DAO call below uses it to pick this
            // application's rows.
            final String userId = AppCache.getInstance().getApplication().getId();
            // Cached menu is used only when present and younger than five minutes
            if (!this.database.menuCategoryDao().hasCategories(userId) || new Date().getTime() - AppCache.getInstance().prefs.getLong("MenuCached", 0) >= 300000){
                // Get refreshed menu data
                presenter.retryCount++;
                // The application's menu reference chooses which menu the server returns.
                String menuRef = AppCache.getInstance().getApplication().getAttributes().getMenuRef();
                ApiClient.getInstance().fetchMenu(menuRef, new ApiCallback() {
                    @Override
                    public final void onSuccess(Object response) {
                        try {
                            // Delete outdated menu data
                            database.allergenDao().deleteAll(userId);
                            database.ingredientDao().deleteAll(userId);
                            database.modifierGroupDao().deleteAll(userId);
                            database.modifierItemDao().deleteAll(userId);
                            database.componentDao().deleteAll(userId);
                            database.campaignDao().deleteAll(userId);
                            database.menuCategoryDao().deleteAll(userId);
                            database.menuItemDao().deleteAll(userId);
                            JSONObject jsonResponse = new JSONObject(response.toString());
                            // Saving and rebuilding continue on a new executor inside
                            // storeMenuResponse; this callback returns as soon as the task is
                            // queued.
                            presenter.storeMenuResponse(jsonResponse);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            // With no cached categories there is nothing to show, so another
                            // download is tried; when categories survive, the screen is built from
                            // them instead.
                            if (!database.menuCategoryDao().hasCategories(userId)){
                                presenter.loadMenuFromDatabase(firstKey, secondKey);
                            } else {
                                presenter.buildCategoryItems(database, firstKey, secondKey);
                            }
                        }
                    }

                    @Override
                    public final void onError(Object error) {
                        // A JSON error body carries "error" as either one object or an array of
                        // objects; in both cases the "detail" text of the first object becomes the
                        // message, and any other shape keeps the translated generic text.
                        Object obj = error;
                        AppHelper.logObject(error.toString());
                        try {
                            if (obj instanceof JSONObject) {
                                Object jsonElement = ((JSONObject) obj).get("error");
                                String errorMessage = AppCache.getInstance().getTranslation("an_error_occurred");
                                if (jsonElement instanceof JSONObject) {
                                    errorMessage = ((JSONObject) jsonElement).getString("detail");
                                } else if (jsonElement instanceof JSONArray) {
                                    errorMessage = ((JSONArray) jsonElement).getJSONObject(0).getString("detail");
                                }
                                // The server's message is shown only when nothing is cached; with
                                // cached categories the error is dropped and the cached menu is
                                // built.
                                if (!database.menuCategoryDao().hasCategories(userId)) {
                                    presenter.view.onCouponApplied(errorMessage);
                                } else {
                                    presenter.buildCategoryItems(database, firstKey, secondKey);
                                }
                            } else if (!database.menuCategoryDao().hasCategories(userId)){
                                // Errors that are not JSON objects start another download attempt
                                // when nothing is cached, subject to the retry limit in
                                // loadMenuFromDatabase.
                                presenter.loadMenuFromDatabase(firstKey, secondKey);
                            } else {
                                presenter.buildCategoryItems(database, firstKey, secondKey);
                            }
                        } catch (JSONException jsonException) {
                            // A missing "error" key or a missing "detail" lands here and takes the
                            // same cache-or-retry choice without showing a message.
                            jsonException.printStackTrace();
                            if (database.menuCategoryDao().hasCategories(userId)){
                                presenter.buildCategoryItems(database, firstKey, secondKey);
                            } else {
                                presenter.loadMenuFromDatabase(firstKey, secondKey);
                            }
                        }
                    }
                });
            } else {
                // Fresh-cache path: each cached category becomes a MenuCategoryItem that pairs the
                // category with the items stored under its id, so buildMenuCategories receives the
                // same shape the download path produces.
                ArrayList<MenuCategoryItem> menuCategoryItems = new ArrayList<>();
                Iterator<MenuCategoryEntity> it = this.database.menuCategoryDao().getCategories(userId).iterator();
                while (it.hasNext()) {
                    MenuCategoryEntity category = it.next();
                    MenuCategory menuCategory = MenuCategoryEntity.toDomain(category);
                    ArrayList<MenuItem> menuItems = new ArrayList<>();
                    Iterator<MenuItemEntity> menuItemIterator = this.database.menuItemDao().getItems(userId, menuCategory.getId()).iterator();
                    while (menuItemIterator.hasNext()) {
                        menuItems.add(MenuItemEntity.toDomain(menuItemIterator.next()));
                    }
                    MenuCategoryItem menuCategoryItem = new MenuCategoryItem();
                    menuCategoryItem.getAttributes().setMenuCategory(menuCategory);
                    menuCategoryItem.getAttributes().setMenuItems(menuItems);
                    menuCategoryItems.add(menuCategoryItem);
                }
                // firstKey and secondKey are passed on unchanged: a category id and an item id to
                // open, or nulls to just list categories.
                presenter.buildMenuCategories(firstKey, secondKey, menuCategoryItems);
            }

        }

        public final MenuPresenter2 presenter;
        public final AppDatabase database;
        /**
         * Category id to open once the menu is built; null makes buildMenuCategories send the
         * category list instead.
         */
        public final String firstKey;
        /**
         * Id of the item to open inside that category, passed to showMessage.
         */
        public final String secondKey;

        public LoadMenuTask(MenuPresenter2 menuPresenter2, AppDatabase appDatabase, String str, String str2){
            this.presenter = menuPresenter2;
            this.database = appDatabase;
            this.firstKey = str;
            this.secondKey = str2;
        }

    }


    /**
     * Categories that are enabled and keep at least one enabled item not excluded at the order
     * store, rebuilt by buildMenuCategories; filterCategories derives the shown list from it.
     */
    public ArrayList<MenuCategory> categoryList = new ArrayList<>();
    /**
     * Items from the last search; bindItemHolder and indexOfCategory read it when no category is
     * given, and showCart empties it.
     */
    public ArrayList<MenuItem> searchResults;
    /**
     * Gate for refreshAll: it runs only while this is false and sets it true before requesting. It
     * starts true, and buildMenuCategories sets it false only when it sends the category list, so
     * refreshAll runs at most once per listing.
     */
    public boolean categoriesLoaded;
    /**
     * Categories downloaded by refreshAll; each category's position in this list is the index
     * handed to its MenuItemsCallback.
     */
    public ArrayList<MenuCategory> remoteCategories;
    public int loadedCategoryCount;
    /**
     * Category of the opened item; hideNoMenu, showItemDetails, setTitle and showSnackbar fill or
     * replace it.
     */
    public MenuCategory selectedCategory;
    /**
     * The item being opened or edited. Bind, price, visibility and cart methods read and change it
     * in place; showMessage, onItemImageClicked, addItem and removeItem replace it.
     */
    public MenuItem selectedItem;
    /**
     * Scratch copy of an item parsed from stored JSON by the filters and row binders; each of them
     * overwrites it, so it holds no lasting state.
     */
    public MenuItem parsedItem;
    /**
     * Image the next addCartItem animates from; onItemImageClicked sets it and addCartItem clears
     * it after one use.
     */
    public ImageView cartAnimationTarget;
    public ArrayList<MenuItem> popularItems;
    public ArrayList<MenuItem> recentItems;
    public List<Campaign> campaigns;
    /**
     * Favourites left after store exclusions; it is refilled only while a store key is set and
     * keeps its old contents otherwise.
     */
    public ArrayList<Favorite> filteredFavorites;
    public ArrayList<MenuItem> filteredPopularItems;
    public ArrayList<MenuItem> filteredRecentItems;
    /**
     * Collects favourites across the pages in setItemEnabled; it is copied into favorites and
     * emptied only when the last page arrives.
     */
    public ArrayList<Favorite> favoritesBuffer;
    /**
     * Order store id last used to price a favourite, recent or popular row.
     */
    public String locationId;
    /**
     * Customer note set through showErrorMessage and copied onto the item just before it is added
     * to or updated in the cart.
     */
    public String notes;
    /**
     * Combo id set through showError; getSearchText returns it and findItemById carries selections
     * over from the combo it names.
     */
    public String comboId;
    public ArrayList<Favorite> favorites;
    /**
     * Index into selectedItem.combo that every combo edit method uses; setSearchQueryChanged sets
     * it and nothing here checks it against the combo count.
     */
    public int comboIndex;
    /**
     * When true, selectDefaultComponents keeps a component's already-selected item instead of
     * selecting the first one; setPersistedWait sets it.
     */
    public boolean defaultSelection;
    /**
     * Component id mapped to the index of that component's selected item; updateComponent reads it
     * to unselect the previous choice.
     */
    public HashMap<String, Integer> selectedComponentIndexes;
    /**
     * Number of menu downloads since the last successful build; loadMenuFromDatabase stops
     * retrying once it passes 3.
     */
    public int retryCount;
    /**
     * True once refreshMenu has picked a store for the order; isLoading returns it.
     */
    public boolean locationSelected;
    /**
     * Categories the screen shows, in display order; filterCategories clears and refills this same
     * list, and returns it.
     */
    public ArrayList visibleCategories;
    /**
     * Location id mapped to the categories excluded there; buildMenuCategories fills it and
     * filterCategories removes that location's set.
     */
    public HashMap<String, HashSet<MenuCategory>> excludedCategoriesByLocation;
    /**
     * Screen callbacks; the constructor stores the contract it is given here.
     */
    public MenuPresenter view;

    /**
     * Turns a modifier on or off in the group at groupIndex of selectedItem. A group with maximum
     * 1 behaves like radio buttons; a larger group is checked against its maximum before anything
     * changes. Visibility rules and the price are refreshed afterwards.
     */
    @Override
    public final void showModifierItemAdded(boolean checked, int groupIndex, ModifierGroup modifierGroup, int itemIndex, ModifierItem modifierItem) {
        int maximum = modifierGroup.getAttributes().getMaximum();
        int selectedCount = 0;
        if (maximum == 1) {
            // A group with exactly one allowed and one required choice cannot be emptied, so an
            // uncheck tap is treated as a check.
            if (modifierGroup.getAttributes().getMinimum() == 1) {
                checked = true;
            }
            for (ModifierItem groupItem : this.selectedItem.getModifierGroups().get(groupIndex).getModifierItems()) {
                // Only the tapped id stays selected. For items A, B and C with B checked, A and C
                // are cleared; an uncheck in a group whose minimum is not 1 clears all three.
                groupItem.getAttributes().setSelected(checked && groupItem.getId().equals(modifierItem.getId()));
            }
        } else {
            ModifierGroup group = this.selectedItem.getModifierGroups().get(groupIndex);
            if (group != null) {
                for (ModifierItem groupItem : group.getModifierItems()) {
                    if (groupItem.getAttributes().isSelected()) {
                        selectedCount = com.google.android.material.datepicker.ScreenHelpers.a(groupItem, selectedCount);
                    }
                }
                // The limit uses the count ScreenHelpers.a builds over the selected items. When
                // that count already reaches the maximum, a new check only shows the limit message
                // and nothing changes, while an uncheck still goes through.
                if (checked && selectedCount >= modifierGroup.getAttributes().getMaximum()) {
                    this.view.onCouponRemoved(AppCache.getInstance().translate("modifier_maximum_limit"));
                } else {
                    ModifierItem groupItem = group.getModifierItems().get(itemIndex);
                    // The change applies only when the item at itemIndex in selectedItem has the
                    // tapped id, so a stale index changes nothing.
                    if (groupItem.getId().equals(modifierItem.getId())) {
                        groupItem.getAttributes().setSelected(checked);
                        // An unchecked modifier goes back to quantity 1, so selecting it again
                        // starts from one.
                        if (!checked) {
                            groupItem.getAttributes().setQuantity(1);
                        }
                    }
                }
            }
        }
        // Visibility is refreshed before pricing because getItemPrice skips groups whose
        // visibility value is "hidden"; selecting a modifier can show or hide a group that has a
        // price.
        this.updateModifierVisibility();
        this.getItemPrice(this.selectedItem, groupIndex);
    }

    /**
     * Picks the order store on its own when the application forces no location and has exactly one
     * order type, which is not delivery. Otherwise it marks no location selected, and clears the
     * store and order type when a location is forced.
     */
    @Override
    public final void refreshMenu() {
        ApplicationAttributes attributes = AppCache.getInstance().getApplication().getAttributes();
        if (attributes.getForceLocation() == 0 && attributes.getOrderTypes().size() == 1
                && !attributes.getOrderTypes().contains(OrderType.DELIVERY)) {
            StoreApi storeApi = new StoreApi();
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public final void onSuccess(Object response) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        // Only a reply with exactly one store is acted on; zero or several stores
                        // leave the order state as it was.
                        if (jsonArray.length() == 1) {
                            Store store = Store.parseStore(jsonArray.getJSONObject(0));
                            if (object.has("included") && !object.isNull("included")) {
                                ArrayList facilities = (ArrayList) AppHelper.createGson()
                                        .fromJson(object.getJSONArray("included").toString(), new FacilityListType().getType());
                                // only the first facility that belongs to the store is attached
                                for (Object next : facilities) {
                                    // Facilities come from the response's "included" array; a
                                    // facility is attached only when its id is among the store's
                                    // facility ids, and the loop stops after the first one.
                                    Facility facility = (Facility) next;
                                    if (store.getFacilitiesIds().contains(facility.getId())) {
                                        ArrayList list = new ArrayList<>(store.getFacilities());
                                        list.add(facility);
                                        store.setFacilities(list);
                                        break;
                                    }
                                }
                            }
                            // This is the single order type the request condition checked.
                            OrderType type = (OrderType) AppCache.getInstance().getApplication().getAttributes().getOrderTypes()
                                    .iterator().next();
                            // Pickup is used only when the store has pickup enabled (value 1). A
                            // pickup store with pickup disabled falls to the else branch, and
                            // since the type is not dine-in, the location is marked unselected and
                            // the method returns without telling the screen.
                            if (type.equals(OrderType.PICKUP) && store.getAttributes().getPickupEnabled() == 1) {
                                AppCache.getInstance().setOrderStore(store);
                                AppCache.getInstance().setOrderType(type);
                                MenuPresenter2.this.locationSelected = true;
                                AppCache.getInstance().setLocationSelected(true);
                            } else {
                                if (!type.equals(OrderType.DINE_IN)) {
                                    MenuPresenter2.this.locationSelected = false;
                                    AppCache.getInstance().setLocationSelected(false);
                                    return;
                                }
                                // Dine-in sets the store without checking any store flag.
                                AppCache.getInstance().setOrderStore(store);
                                AppCache.getInstance().setOrderType(type);
                                MenuPresenter2.this.locationSelected = true;
                                AppCache.getInstance().setLocationSelected(true);
                            }
                            // Reached only after a store and order type were set, so the screen is
                            // told only about a successful choice.
                            MenuPresenter2.this.view.onBackPressed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                }
            };
            // The server must answer with a "data" array and may add an "included" array; JSON
            // errors are only printed.
            storeApi.enqueue(storeApi.service.getStores(ApiConfig.INSTANCE.headers(), "1", null, null, "30", "facilities"), apiCallback);
        } else {
            this.locationSelected = false;
            AppCache.getInstance().setLocationSelected(false);
            if (attributes.getForceLocation() == 1) {
                AppCache.getInstance().setOrderStore(null);
                AppCache.getInstance().setOrderType(OrderType.NONE);
            }
        }
    }

    /**
     * Reloads the current order store. On success the cache and the screen get the new store, then
     * clearSearch checks its open status; any failure gives the screen the store it already had.
     */
    @Override
    public final void showLoading() {
        Store store = AppCache.getInstance().getOrderStore();
        if (store != null) {
            new StoreApi().fetchByTerm(store.getId(), new ApiCallback() {
                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                    MenuPresenter2.this.view.onStoreChanged(store);
                }

                @Override
                public final void onSuccess(Object response) {
                    Object error;
                    // A response that is not a JSONObject is treated as an error with an empty
                    // message, so the screen still receives the old store.
                    if (response instanceof JSONObject) {
                        try {
                            Store updatedStore = Store.parseStore(((JSONObject) response).getJSONObject("data"));
                            AppCache.getInstance().setOrderStore(updatedStore);
                            MenuPresenter2.this.view.onStoreChanged(updatedStore);
                            MenuPresenter2.this.clearSearch();
                            return;
                        } catch (JSONException e) {
                            error = e;
                            e.printStackTrace();
                        }
                    } else {
                        error = "";
                    }
                    onError(error);
                }
            });
        }
    }

    @Override
    public final void loadRecentItems() {
        // The shared RequestManager is created here on first use; later calls reuse the same
        // instance.
        if (RequestManager.instance == null) {
            RequestManager.instance = new RequestManager(3);
        }
        RequestManager requestManager = RequestManager.instance;
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public final void onSuccess(Object response) {
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    // The old list is cleared and then replaced by the parsed one, so a reply
                    // without "data" throws before the clear and keeps the previous items.
                    MenuPresenter2.this.recentItems.clear();
                    MenuPresenter2.this.recentItems = (ArrayList) AppHelper.createGson().fromJson(jsonArray.toString(), new MenuItemListType().getType());
                    MenuPresenter2.this.filterRecentItems();
                    // With a store key set, the screen gets only items whose stored JSON exists
                    // and is not excluded there; filterRecentItems fills that list.
                    ArrayList<MenuItem> itemsToShow = AppCache.currentStoreKey() == null
                            ? MenuPresenter2.this.recentItems
                            : MenuPresenter2.this.filteredRecentItems;
                    MenuPresenter2.this.view.onFavoritesLoaded(itemsToShow);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Object error) {
                AppHelper.logObject(error);
            }
        };
        requestManager.enqueue(((MenuService) requestManager.service).getRecentItems(ApiConfig.INSTANCE.getToken()), apiCallback);
    }

    /**
     * Clears the category state and then either builds from cached tables on a background thread
     * or wipes the cache and starts a download. forceRefresh always wipes; useCache accepts a
     * cache of any age.
     */
    @Override
    public final void loadMenu(boolean forceRefresh, boolean useCache, boolean openItem) {
        this.categoryList.clear();
        this.visibleCategories.clear();
        this.excludedCategoriesByLocation.clear();
        AppDatabase database = AppDatabase.getInstance();
        String id = AppCache.getInstance().getApplication().getId();
        // the cached menu is used for five minutes
        if (!forceRefresh && database.menuCategoryDao().hasCategories(id)
                && (useCache || new Date().getTime() - AppCache.getInstance().preferences.getLong("MenuCached", 0L) < 300000L)) {
            // MenuCategoryLoader gets the openItem flag and the application id and runs on its own
            // single-thread executor.
            Executors.newSingleThreadExecutor().execute(new MenuCategoryLoader(this, database, id, openItem));
        } else {
            // After these deletes, the LoadMenuTask started by loadMenuFromDatabase finds no
            // categories and so downloads the menu, unless the retry limit has already been
            // passed, in which case the no-menu message is shown.
            database.menuCacheDao().deleteAll(id);
            database.menuItemDbDao().deleteAll(id);
            database.modifierGroupDao().deleteAll(id);
            database.modifierItemDao().deleteAll(id);
            database.ingredientDao().deleteAll(id);
            database.allergenDao().deleteAll(id);
            database.menuCategoryDao().deleteAll(id);
            database.menuItemEntityDao().deleteAll(id);
            this.loadMenuFromDatabase(null, null);
        }
    }

    /**
     * Fills one modifier row in the edit screen: its check image, click handlers, picture, name
     * with price, and the quantity stepper with its limits. Each listener gets this row's group
     * and indexes, so taps reach this presenter with the same positions.
     */
    @Override
    public final void bindModifierItemHolder(int groupIndex, ModifierGroup modifierGroup, int itemIndex, ModifierItemViewHolder modifierItemViewHolder) {
        ModifierItem modifierItem = modifierGroup.getModifierItems().get(itemIndex);
        if (modifierItem.getAttributes().isSelected()) {
            modifierItemViewHolder.check.setImageResource(R.drawable.modifier_item_selected);
        } else {
            modifierItemViewHolder.check.setImageResource(R.drawable.modifier_item_unselected);
        }
        modifierItemViewHolder.checkLayout.setOnClickListener(new ModifierCheckClickListener(modifierItemViewHolder, modifierItem, groupIndex, modifierGroup, itemIndex));
        modifierItemViewHolder.clickableLayout.setOnClickListener(new ModifierRowClickListener(modifierItemViewHolder, modifierItem, groupIndex, modifierGroup, itemIndex));
        String image = modifierItem.getAttributes().getImage();
        // A picture is shown only for a non-empty URL that is not the text "null" and does not
        // point at default-image.png; otherwise the image view is hidden.
        if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty()
                && !image.toLowerCase().contains("default-image.png")) {
            Glide.with(modifierItemViewHolder.context).load(image).apply(RequestOptions.centerInsideTransform())
                    .placeholder(R.drawable.imagepicker_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(modifierItemViewHolder.image);
            modifierItemViewHolder.image.setVisibility(0);
        } else {
            modifierItemViewHolder.image.setVisibility(8);
        }
        String priceText = p.f("<font color='#D62300'>",
                MessageBuilder.startWith("+").append(PriceFormatter2.format(modifierItem.getAttributes().getPrice())).toString(), "</font>");
        // A free modifier shows just its name: a price of 0.0 or less gives an empty suffix, and a
        // positive price adds the coloured "+price" text.
        String string = modifierItem.getAttributes().getPrice() <= 0.0 ? "" : priceText;
        modifierItemViewHolder.modifierNameAndPrice.setText(Html.fromHtml(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()) + " " + string), TextView.BufferType.SPANNABLE);
        modifierItemViewHolder.quantity.setText(PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())));
        // The stepper is VISIBLE (0) only when the group allows more than one choice, this item is
        // selected and the item itself allows more than one; otherwise it is GONE (8). For
        // example, group maximum 3, selected, item maximum 2 shows it.
        modifierItemViewHolder.quantityContainer.setVisibility(modifierGroup.getAttributes().getMaximum() > 1
                && modifierItem.getAttributes().isSelected() && modifierItem.getAttributes().getMaximum() > 1 ? 0 : 8);
        // At quantity 1 the minus button is neither focusable nor clickable, so the stepper never
        // goes below one; unselecting goes through the check instead.
        modifierItemViewHolder.minus.setFocusable(modifierItem.getAttributes().getQuantity() != 1);
        modifierItemViewHolder.minus.setClickable(modifierItem.getAttributes().getQuantity() != 1);
        if (modifierItem.getAttributes().getQuantity() != 1) {
            modifierItemViewHolder.plus.setImageResource(R.drawable.quantity_up_orange);
        } else {
            modifierItemViewHolder.minus.setImageResource(R.drawable.quantity_down_gray);
        }
        modifierItemViewHolder.minus.setOnClickListener(new ModifierMinusClickListener(modifierItemViewHolder, modifierItem, groupIndex, modifierGroup, itemIndex));
        // Plus stays active while quantity is under the item's own maximum; with maximum 2 and
        // quantity 2 it is disabled.
        modifierItemViewHolder.plus.setFocusable(modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum());
        modifierItemViewHolder.plus.setClickable(modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum());
        if (modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum()) {
            modifierItemViewHolder.plus.setImageResource(R.drawable.quantity_up_orange);
        } else {
            modifierItemViewHolder.minus.setImageResource(R.drawable.quantity_down_gray);
        }
        modifierItemViewHolder.plus.setOnClickListener(new ModifierItemClickListener(modifierItemViewHolder, modifierItem, groupIndex, modifierGroup, itemIndex));
    }

    /**
     * Fills one ingredient row of selectedItem at position n: the checkbox, its click handlers,
     * the picture, the name and the price.
     */
    @Override
    public final void bindIngredientHolder(int n, IngredientViewHolder ingredientViewHolder) {
        Ingredient ingredient = this.selectedItem.getIngredients().get(n);
        // The box shows the opposite of the selected flag, so an ingredient whose flag is false
        // appears checked.
        ingredientViewHolder.check.setChecked(!ingredient.getAttributes().isSelected());
        ingredientViewHolder.container.setOnClickListener(new IngredientToggleClickListener(ingredientViewHolder, ingredient));
        // An ingredient with minimum 1 cannot be unticked because its checkbox is disabled.
        ingredientViewHolder.check.setEnabled(ingredient.getAttributes().getMinimum() != 1);
        ingredientViewHolder.check.setOnClickListener(new IngredientRowClickListener(ingredientViewHolder, ingredient));
        String string = ingredient.getAttributes().getImage();
        // Same picture rule as the modifier rows; a loaded picture is handled by
        // IngredientImageListener, and an unusable URL hides the view.
        if (string != null && !string.equalsIgnoreCase("null") && !string.isEmpty()
                && !string.toLowerCase().contains("default-image.png")) {
            Glide.with(ingredientViewHolder.context).load(string).apply(RequestOptions.centerInsideTransform()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new IngredientImageListener(ingredientViewHolder))
                    .into(ingredientViewHolder.image);
        } else {
            ingredientViewHolder.image.setVisibility(8);
        }
        ingredientViewHolder.name.setText(ingredient.getAttributes().getName());
        // Left-to-right languages show "+" before the amount, right-to-left languages show it
        // after.
        ingredientViewHolder.price.setText((LanguageManager.getInstance().isLtr() ? MessageBuilder.startWith("+").append(PriceFormatter2.format(ingredient.getAttributes().getPrice())).toString() : PriceFormatter2.format(ingredient.getAttributes().getPrice()) + "+"));
    }

    /**
     * Searches items for the text. It tries the local database first and asks the server only when
     * the local search returns nothing. Items excluded at the current store are left out either
     * way, and the screen gets the result through onItemsLoaded.
     */
    @Override
    public final void setSearchText(String string) {
        String storeKey = AppCache.currentStoreKey();
        AppDatabase database = AppDatabase.getInstance();
        String pattern = p.f("%", string, "%");
        ArrayList<MenuItem> localResults = new ArrayList<>();
        try {
            // When the application key equals this literal, ignoring case, the local search is
            // skipped and the list stays empty, so the server search runs.
            if (!AppHelper.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {
                for (MenuItemDb menuItemDb : database.menuItemDbDao().search(pattern)) {
                    MenuItem menuItem = AppHelper.createGson().fromJson(menuItemDb.data, MenuItem.class);
                    // Disabled items, enabled value 0, never enter the results.
                    if (menuItem.getAttributes().getEnabled() != 0) {
                        localResults.add(menuItem);
                    }
                }
            }
        } catch (Exception exception) {
        }
        // The server is asked only when the local search found nothing. If every local hit is
        // excluded at the store, the screen receives an empty list and the server is not asked.
        if (!localResults.isEmpty()) {
            try {
                this.searchResults.clear();
                for (MenuItem menuItem : localResults) {
                    if (storeKey != null && menuItem.getExcludedLocations().contains(storeKey)) continue;
                    this.searchResults.add(menuItem);
                }
                this.view.onItemsLoaded(this.searchResults);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            RequestManager requestManager = RequestManager.getInstance();
            String menuId = AppCache.getInstance().getMenuId();
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                    // A failed search sends the screen the first category, which requires
                    // categoryList to be non-empty.
                    MenuPresenter2.this.view.onCategoryClicked(MenuPresenter2.this.categoryList.get(0));
                }

                @Override
                public final void onSuccess(Object response) {
                    try {
                        JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                        MenuPresenter2.this.searchResults.clear();
                        ArrayList items = (ArrayList) AppHelper.createGson().fromJson(jsonArray.toString(), new MenuItemSearchListType().getType());
                        for (Object next : items) {
                            MenuItem menuItem = (MenuItem) next;
                            boolean excluded = false;
                            // Exclusion is read from the item's stored JSON rather than from the
                            // search reply; an item with no stored JSON is kept.
                            if (storeKey != null) {
                                String itemJson = MenuPresenter2.this.getItemJson(database, menuItem.getId());
                                if (itemJson != null && !itemJson.isEmpty()) {
                                    try {
                                        MenuPresenter2.this.parsedItem = AppHelper.createGson().fromJson(itemJson, MenuItem.class);
                                        if (MenuPresenter2.this.parsedItem.getExcludedLocations().contains(storeKey)) {
                                            excluded = true;
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                            if (menuItem.getAttributes().getEnabled() != 0 && !excluded) {
                                menuItem.toCdn(AppCache.currentStoreKey());
                                MenuPresenter2.this.searchResults.add(menuItem);
                            }
                        }
                        MenuPresenter2.this.view.onItemsLoaded(MenuPresenter2.this.searchResults);
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                }
            };
            requestManager.enqueue(((MenuService) requestManager.service).searchItems(ApiConfig.INSTANCE.getToken(), menuId, string), apiCallback);
        }
    }

    /**
     * Rebuilds categoryList, visibleCategories and the exclusion map from category/item pairs.
     * string is a category id to open and string2 an item id inside it; a null string sends the
     * category list to the screen instead. Every successful build resets retryCount.
     */
    public final void buildMenuCategories(String string, String string2, List<MenuCategoryItem> list) {
        Store store = AppCache.getInstance().getOrderStore();
        boolean bl = store != null;
        this.categoryList.clear();
        this.visibleCategories.clear();
        this.excludedCategoriesByLocation.clear();
        for (MenuCategoryItem menuCategoryItem : list) {
            MenuCategory menuCategory = menuCategoryItem.getAttributes().getMenuCategory();
            // Builds the location-to-categories index. A category excluded at "s1" and "s2" is
            // added to both sets, so filterCategories can later hide it at either location.
            if (!menuCategory.getExcludedLocations().isEmpty()) {
                for (String location : menuCategory.getExcludedLocations()) {
                    if (this.excludedCategoriesByLocation.containsKey(location)) {
                        this.excludedCategoriesByLocation.get(location).add(menuCategory);
                        continue;
                    }
                    HashSet<MenuCategory> hashSet = new HashSet<>();
                    hashSet.add(menuCategory);
                    this.excludedCategoriesByLocation.put(location, hashSet);
                }
            }
            // Every category first gets its full item list, so even a category dropped below keeps
            // its items attached.
            LinkedList menuItems = new LinkedList<>(menuCategoryItem.getAttributes().getMenuItems());
            menuCategory.setMenuItems(menuItems);
            // A category is kept only when it is enabled (value 1), has items, and still has at
            // least one enabled item that is not excluded at the order store; that filtered list
            // replaces its items.
            if (menuCategory.getEnabled() == 1 && menuCategoryItem.getAttributes().getMenuItems().size() > 0) {
                LinkedList linkedList = new LinkedList<>();
                for (MenuItem menuItem : (LinkedList<MenuItem>) menuItems) {
                    if (menuItem.getEnabled() == 1
                            && (!bl || !menuItem.getExcludedLocations().contains(AppCache.getInstance().getOrderStore().getId()))) {
                        linkedList.add(menuItem);
                    }
                }
                if (linkedList.size() > 0) {
                    Collections.sort(linkedList, new MenuItemDisplayOrderComparator());
                    menuCategory.setMenuItems(linkedList);
                    this.categoryList.add(menuCategory);
                    // categoryList keeps categories excluded at the order store; only
                    // visibleCategories leaves them out.
                    if (bl && menuCategory.getExcludedLocations().contains(AppCache.getInstance().getOrderStore().getId())) continue;
                    this.visibleCategories.add(menuCategory);
                }
            }
        }
        if (string != null) {
            boolean found = false;
            // The search runs over filterCategories, which also rewrites visibleCategories for the
            // current store key. A match opens string2 through showMessage without adding it to
            // the cart.
            for (MenuCategory menuCategory : this.filterCategories(this.categoryList)) {
                if (!string.equals(menuCategory.getId())) continue;
                this.selectedCategory = menuCategory;
                this.showMessage(false, string2);
                found = true;
                break;
            }
            if (!found) {
                this.view.onCouponApplied(AppCache.getInstance().translate("item_no_longer_available"));
            }
        } else {
            // Listing mode sorts the visible categories, sends them through onFilterToggled and
            // clears categoriesLoaded so that refreshAll may run.
            Collections.sort(this.visibleCategories, new MenuCategoryDisplayOrderComparator());
            this.view.onFilterToggled(false, this.visibleCategories);
            this.categoriesLoaded = false;
        }
        this.retryCount = 0;
    }

    /**
     * Downloads the category list once per listing and then requests each category's items
     * separately. Only categories whose location ids do not include the order store are kept, and
     * they are sorted by attribute display order first so that request indexes follow display
     * order.
     */
    @Override
    public final void refreshAll() {
        if (!this.categoriesLoaded) {
            this.categoriesLoaded = true;
            this.remoteCategories.clear();
            this.loadedCategoryCount = 0;
            RequestManager requestManager = RequestManager.getInstance();
            String menuId = AppCache.getInstance().getMenuId();
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public final void onSuccess(Object response) {
                    try {
                        JSONArray categoriesArray = new JSONObject(response.toString())
                                .getJSONArray("data");

                        // This assignment replaces the list cleared above; a JSON failure before
                        // it leaves that list empty.
                        MenuPresenter2.this.remoteCategories = (ArrayList<MenuCategory>) AppHelper.createGson().fromJson(categoriesArray.toString(), new MenuCategoryListType().getType());

                        if (AppCache.getInstance().getOrderStore() != null) {
                            ArrayList<MenuCategory> filteredCategories = new ArrayList<>();
                            for (MenuCategory category : MenuPresenter2.this.remoteCategories) {
                                if (!category.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) {
                                    filteredCategories.add(category);
                                }
                            }

                            MenuPresenter2.this.remoteCategories = filteredCategories;
                        }

                        Collections.sort(MenuPresenter2.this.remoteCategories, new MenuCategoryAttributesOrderComparator());

                        for (int i = 0; i < MenuPresenter2.this.remoteCategories.size(); i++) {
                            String categoryId = MenuPresenter2.this.remoteCategories.get(i).getId();

                            RequestManager requestManager = RequestManager.getInstance();
                            String menuId = AppCache.getInstance().getMenuId();
                            ApiCallback apiCallback = new MenuItemsCallback(MenuPresenter2.this, i);
                            // The item requests all go out at once, so replies can arrive in any
                            // order; each MenuItemsCallback gets its index i to match its reply to
                            // the right category.
                            requestManager.enqueue(((MenuService) requestManager.service).getCategoryItems(ApiConfig.INSTANCE.getToken(), menuId, categoryId, "1"), apiCallback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                }
            };

            requestManager.enqueue(((MenuService) requestManager.service).getCategories(menuId, ApiConfig.INSTANCE.getToken()), apiCallback);
        }
    }

    // A visibility rule shows or hides the sizes group and each modifier group
    // depending on what is selected in the group or modifier it targets.
    public final void updateModifierVisibility() {
        // The sizes group's own visibility follows the first rule on it. When that rule targets
        // another modifier group with targetIs "selected", sizes are shown (value "") while that
        // group has a selected item and are "hidden" otherwise; the loop stops at the first group
        // whose id matches.
        VisibilityConfig sizeConfig = this.selectedItem.getSizes().getAttributes().getVisibilityConfig();
        if (sizeConfig != null) {
            List<VisibilityConfigRule> rules = sizeConfig.getRules();
            if (rules != null && rules.size() > 0) {
                // Only the first rule of a config is ever read; later rules have no effect.
                VisibilityConfigRule rule = rules.get(0);
                if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                    for (ModifierGroup group : this.selectedItem.getModifierGroups()) {
                        if (this.selectedItem.getSizes().getId().equals(group.getId()) || !rule.getTargetId().equals(group.getId())) {
                            continue;
                        }
                        if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                            int increment = 0;
                            for (ModifierItem item : group.getModifierItems()) {
                                if (item.getAttributes().isSelected()) {
                                    ++increment;
                                }
                            }
                            VisibilityConfig config = this.selectedItem.getSizes().getAttributes().getVisibilityConfig();
                            if (increment > 0) {
                                config.setInitialValue("");
                            } else {
                                config.setInitialValue("hidden");
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Each modifier group is then re-evaluated from the first rule in its own config; groups
        // without a config, without rules or without a target type keep their current value.
        for (ModifierGroup mGroup : this.selectedItem.getModifierGroups()) {
            VisibilityConfig config = mGroup.getAttributes().getVisibilityConfig();
            if (config == null) continue;
            List<VisibilityConfigRule> rules = config.getRules();
            if (rules == null || rules.size() <= 0) continue;
            VisibilityConfigRule rule = rules.get(0);
            if (rule.getTargetType() == null) continue;
            boolean visible;
            if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                String sizesId = this.selectedItem.getSizes().getId();
                // A rule that targets the sizes group sets the value from the selected entries
                // counted in d_2.g(selectedItem) and skips the shared assignment at the end of the
                // loop. A group cannot target itself here.
                if (!mGroup.getId().equals(sizesId) && rule.getTargetId().equals(sizesId)) {
                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                        Iterator iterator = androidx.activity.result.d_2.g(this.selectedItem);
                        int increment = 0;
                        while (iterator.hasNext()) {
                            if (((ModifierItem) iterator.next()).getAttributes().isSelected()) {
                                ++increment;
                            }
                        }
                        mGroup.getAttributes().getVisibilityConfig().setInitialValue(increment > 0 ? "" : "hidden");
                    }
                    continue;
                }
                // Otherwise the target is another group with the rule's id. A missing target, or a
                // targetIs other than "selected", leaves the group's value unchanged; a target
                // with one or more selected items shows the group and none hides it.
                ModifierGroup target = null;
                for (ModifierGroup gp : this.selectedItem.getModifierGroups()) {
                    if (!mGroup.getId().equals(gp.getId()) && rule.getTargetId().equals(gp.getId())) {
                        target = gp;
                        break;
                    }
                }
                if (target == null) continue;
                if (rule.getTargetIs() == null || !rule.getTargetIs().equalsIgnoreCase("selected")) continue;
                int increment = 0;
                for (ModifierItem mi : target.getModifierItems()) {
                    if (mi.getAttributes().isSelected()) {
                        ++increment;
                    }
                }
                visible = increment > 0;
            } else {
                // Any target type other than "modifier-group" or "modifier" is skipped.
                if (!rule.getTargetType().equalsIgnoreCase("modifier")) continue;
                HashSet hashSet = new HashSet();
                // The ids considered selected are at most one from d_2.g(selectedItem), the loop
                // stops at the first selected entry, plus every selected modifier in the other
                // groups; the group's own modifiers never count toward its rule.
                Iterator iterator = androidx.activity.result.d_2.g(this.selectedItem);
                while (iterator.hasNext()) {
                    ModifierItem modifier = (ModifierItem) iterator.next();
                    if (modifier.getAttributes().isSelected()) {
                        hashSet.add(modifier.getId());
                        break;
                    }
                }
                for (ModifierGroup gp : this.selectedItem.getModifierGroups()) {
                    if (mGroup.getId().equals(gp.getId())) continue;
                    for (ModifierItem mi : gp.getModifierItems()) {
                        if (mi.getAttributes().isSelected()) {
                            hashSet.add(mi.getId());
                        }
                    }
                }
                if (rule.getTargetId() == null || !hashSet.contains(rule.getTargetId())) {
                    // A missing or empty target id leaves the visibility as it is. Any other target
                    // that is not selected hides the group.
                    if (rule.getTargetId() == null || rule.getTargetId().isEmpty()) continue;
                    visible = false;
                } else {
                    // A selected target shows the group only when targetIs is "selected"; any
                    // other targetIs hides it. For example, with a target of "m7", m7 selected
                    // elsewhere and targetIs "selected", the group is shown.
                    visible = rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected");
                }
            }
            // "" means shown and "hidden" means hidden; getItemPrice, addCartItem,
            // refreshFavorites and bindModifierGroupHolder all read this value.
            mGroup.getAttributes().getVisibilityConfig().setInitialValue(visible ? "" : "hidden");
        }
    }

    @Override
    public final void bindSizeHolder(int n, SizeViewHolder sizeViewHolder2) {
        this.selectedItem.getSizes();
        ModifierItem modifierItem = (ModifierItem) p.b(this.selectedItem, n);
        // The check mirrors the size's selected flag, and both the row and the check get listeners
        // for this size entry; the name uses the current language.
        sizeViewHolder2.check.setChecked(modifierItem.getAttributes().isSelected());
        sizeViewHolder2.container.setOnClickListener(new SizeItemClickListener(sizeViewHolder2, modifierItem));
        sizeViewHolder2.check.setOnClickListener(new SizeItemClickListenerAlt(sizeViewHolder2, modifierItem));
        sizeViewHolder2.name.setText(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()));
        sizeViewHolder2.price.setText(PriceFormatter2.format(modifierItem.getAttributes().getPrice()));
    }

    /**
     * Adds up the selection count of a list using the same helper as the limit checks, so the
     * total matches what showModifierItemAdded checks.
     */
    @Override
    public final int countSelectedModifierItems(List<ModifierItem> list) {
        int n = 0;
        for (ModifierItem modifierItem : list) {
            if (modifierItem.getAttributes().isSelected()) {
                n = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, n);
            }
        }
        return n;
    }

    /**
     * Switches selectedItem to the size whose id is sizeId and, for a combo, carries the combo
     * selections over. The combo named by comboId is snapshotted and then reset, and the
     * snapshot's choices are copied onto the combo whose id equals sizeId. It returns the same
     * selectedItem object, changed in place.
     */
    @Override
    public final MenuItem findItemById(String sizeId) {
        // comboId is read before anything changes; it names the combo whose choices are carried
        // over.
        String currentComboId = this.comboId;
        int sizeCount = o_2.c(this.selectedItem);
        for (int i = 0; i < sizeCount; ++i) {
            // Selection is set for every index counted by o_2.c: only entries whose id equals
            // sizeId, ignoring case, end up selected.
            if (((ModifierItem) p.b(this.selectedItem, i)).getId().equalsIgnoreCase(sizeId)) {
                ((ModifierItem) p.b(this.selectedItem, i)).getAttributes().setSelected(true);
            } else {
                ((ModifierItem) p.b(this.selectedItem, i)).getAttributes().setSelected(false);
            }
        }
        String componentsJson = "";
        if (this.selectedItem.isCombo) {
            for (int i = 0; i < this.selectedItem.combo.size(); i++) {
                if (this.selectedItem.combo.get(i).id.equalsIgnoreCase(currentComboId)) {
                    // The JSON snapshot is taken before the reset loop clears this combo, so the
                    // copy keeps the old choices. Parsing it back below gives objects that are
                    // separate from the live combo.
                    componentsJson = new Gson().toJson(this.selectedItem.combo.get(i).components);
                    for (int j = 0; j < this.selectedItem.combo.get(i).components.size(); ++j) {
                        for (int k = 0; k < this.selectedItem.combo.get(i).components.get(j).items.size(); ++k) {
                            // Resetting clears each component item and sets every nested modifier
                            // to unselected with quantity 0.
                            this.selectedItem.combo.get(i).components.get(j).items.get(k).selected = false;
                            for (int l = 0; l < this.selectedItem.combo.get(i).components.get(j).items.get(k).modifierGroups.size(); ++l) {
                                for (int m = 0; m < this.selectedItem.combo.get(i).components.get(j).items.get(k).modifierGroups.get(l).getModifierItems().size(); ++m) {
                                    this.selectedItem.combo.get(i).components.get(j).items.get(k).modifierGroups.get(l).getModifierItems().get(m).getAttributes().setSelected(false);
                                    this.selectedItem.combo.get(i).components.get(j).items.get(k).modifierGroups.get(l).getModifierItems().get(m).setQuantity(0);
                                }
                            }
                        }
                    }
                }
            }
        }
        Type type = new MenuItemComponentsListType().getType();
        // If no combo matched, the text is empty and Gson returns null, so an empty list is used
        // instead.
        ArrayList<MenuItemComponents> arrayList = (ArrayList<MenuItemComponents>) AppHelper.createGson().fromJson(componentsJson, type);
        // With no matching combo the list is empty and the copy loop below does nothing, so the
        // new size's combo keeps its own state.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        // the selections of the previous combo are carried over to the combo of the new size
        if (this.selectedItem.isCombo) {
            for (int i = 0; i < this.selectedItem.combo.size(); i++) {
                if (this.selectedItem.combo.get(i).id.equalsIgnoreCase(sizeId)) {
                    for (int j = 0; j < this.selectedItem.combo.get(i).components.size(); ++j) {
                        for (int k = 0; k < arrayList.size(); ++k) {
                            // Components are paired by id ignoring case; components of the new
                            // combo with no match in the snapshot keep their state.
                            if (!this.selectedItem.combo.get(i).components.get(j).id.equalsIgnoreCase(arrayList.get(k).id) || !arrayList.get(k).id.equalsIgnoreCase(this.selectedItem.combo.get(i).components.get(j).id))
                                continue;
                            for (int l = 0; l < this.selectedItem.combo.get(i).components.get(j).items.size(); ++l) {
                                for (int m = 0; m < arrayList.get(k).items.size(); ++m) {
                                    if (!arrayList.get(k).items.get(m).id.equalsIgnoreCase(this.selectedItem.combo.get(i).components.get(j).items.get(l).id))
                                        continue;
                                    // Items are paired by id, and the old item's selected flag is
                                    // copied. For example, if "cola" was selected under "drink",
                                    // the new combo's "cola" under "drink" becomes selected.
                                    this.selectedItem.combo.get(i).components.get(j).items.get(l).selected = arrayList.get(k).items.get(m).selected;
                                    for (int n = 0; n < arrayList.get(k).items.get(m).modifierGroups.size(); ++n) {
                                        for (int listIndex = 0; listIndex < this.selectedItem.combo.get(i).components.get(j).items.get(l).modifierGroups.size(); ++listIndex) {
                                            // A failure while copying one modifier group is
                                            // printed and skipped, so the other groups still get
                                            // their values.
                                            try {
                                                if (!arrayList.get(k).items.get(m).modifierGroups.get(n).getId().equalsIgnoreCase(this.selectedItem.combo.get(i).components.get(j).items.get(l).modifierGroups.get(listIndex).getId()))
                                                    continue;

                                                for (int itemListIndex = 0; itemListIndex <
                                                        arrayList.get(k).items.get(m).modifierGroups.get(n).getModifierItems().size();
                                                    itemListIndex++) {
                                                    for (int itemListIndex2 = 0; itemListIndex2 <
                                                            this.selectedItem.combo.get(i).components.get(j).items.get(l).modifierGroups.get(listIndex).getModifierItems().size();
                                                        ++itemListIndex2) {
                                                        if (!arrayList.get(k).items.get(m).modifierGroups.get(n).getModifierItems().get(itemListIndex).getId().equalsIgnoreCase(this.selectedItem.combo.get(i).components.get(j).items.get(l).modifierGroups.get(listIndex).getModifierItems().get(itemListIndex2).getId()))
                                                            continue;
                                                        // Modifiers are paired by id and both the selected
                                                        // flag and the quantity are copied. If comboId
                                                        // equals sizeId, this restores the same combo that
                                                        // the reset just cleared.
                                                        this.selectedItem.combo.get(i).components.get(j).items.get(l).modifierGroups.get(listIndex).getModifierItems().get(itemListIndex2).getAttributes().setSelected(arrayList.get(k).items.get(m).modifierGroups.get(n).getModifierItems().get(itemListIndex).getAttributes().isSelected());
                                                        this.selectedItem.combo.get(i).components.get(j).items.get(l).modifierGroups.get(listIndex).getModifierItems().get(itemListIndex2).getAttributes().setQuantity(arrayList.get(k).items.get(m).modifierGroups.get(n).getModifierItems().get(itemListIndex).getAttributes().getQuantity());
                                                    }
                                                }
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return this.selectedItem;
    }

    /**
     * Steps a modifier's quantity. increase false lowers it and unselects the item at 1; increase
     * true raises it after checking the whole group against its maximum. The price is refreshed at
     * the end.
     */
    @Override
    public final void showModifierItemRemoved(boolean increase, int groupIndex, ModifierGroup modifierGroup, int itemIndex, ModifierItem modifierItem) {
        int selectedCount = 0;
        ModifierItemAttributes attributes;
        // The quantity is read from the passed modifierItem but written to the group's item at
        // itemIndex. For example, 3 becomes 2, while 1 unselects the item and leaves its quantity
        // at 1.
        if (!increase) {
            ModifierItem groupItem = this.selectedItem.getModifierGroups().get(groupIndex).getModifierItems().get(itemIndex);
            int quantity = modifierItem.getAttributes().getQuantity();
            attributes = groupItem.getAttributes();
            if (quantity == 1) {
                attributes.setSelected(false);
            } else {
                attributes.setQuantity(modifierItem.getAttributes().getQuantity() - 1);
            }
        } else {
            ModifierGroup group = this.selectedItem.getModifierGroups().get(groupIndex);
            for (ModifierItem groupItem : group.getModifierItems()) {
                if (groupItem.getAttributes().isSelected()) {
                    selectedCount = com.google.android.material.datepicker.ScreenHelpers.a(groupItem, selectedCount);
                }
            }
            // The limit covers the whole group: with maximum 3 and a count of 3 from
            // ScreenHelpers.a, the limit message is shown and nothing changes.
            if (selectedCount >= modifierGroup.getAttributes().getMaximum()) {
                this.view.onCouponRemoved(AppCache.getInstance().translate("modifier_maximum_limit"));
            } else {
                ModifierItem groupItem = group.getModifierItems().get(itemIndex);
                // The new quantity is written only when the indexed item has the passed id, so a
                // stale index changes nothing.
                if (groupItem.getId().equals(modifierItem.getId())) {
                    attributes = groupItem.getAttributes();
                    attributes.setQuantity(com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, 1));
                }
            }
        }
        // groupIndex lets getItemPrice tell the screen the free-modifier state of this group.
        this.getItemPrice(this.selectedItem, groupIndex);
    }

    /**
     * Loads favourites page by page, with n as the page number starting at 1. It recurses with n +
     * 1 until the last page, then moves the collected favourites into favorites and gives the
     * screen the list for the current store. bl is passed through unchanged to onFavoritesToggled.
     */
    @Override
    public final void setItemEnabled(boolean bl, int n) {
        ApiClient.getInstance().getFavorites(AuthState.instance.getUser().getId(), String.valueOf(n), new ApiCallback() {
            @Override
            public final void onSuccess(Object response) {
                try {
                    JSONObject jSONObject = new JSONObject(response.toString());
                    Pagination pagination = Pagination.parse(jSONObject);
                    // Page 1 empties favorites; favoritesBuffer is emptied only when the last page
                    // completes.
                    if (n == 1) {
                        MenuPresenter2.this.favorites.clear();
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    Set<String> favoriteIds = AppCache.getInstance().getFavorites();
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        Favorite favorite = Favorite.parseFavorites(jSONArray.getJSONObject(i));
                        MenuPresenter2.this.favoritesBuffer.add(favorite);
                        // Each page adds its item ids to the cached favourite set; nothing here
                        // removes an id, which setLoadingVisible does.
                        favoriteIds.add(favorite.getAttributes().getItemId());
                    }
                    AppCache.getInstance().setFavorites(favoriteIds);
                    // When n reaches the total page count the load is finished; for example with 3
                    // pages it ends after page 3. A response with zero total pages ends after the
                    // first page.
                    if (n >= pagination.getTotalPages()) {
                        // The list is replaced in one step at the end, so the screen never
                        // receives a partial page set.
                        MenuPresenter2.this.favorites.clear();
                        MenuPresenter2.this.favorites.addAll(MenuPresenter2.this.favoritesBuffer);
                        MenuPresenter2.this.favoritesBuffer.clear();
                        MenuPresenter2.this.filterFavorites();
                        ArrayList<Favorite> list = AppCache.currentStoreKey() == null ? MenuPresenter2.this.favorites : MenuPresenter2.this.filterFavorites();
                        MenuPresenter2.this.view.onFavoritesToggled(bl, list);
                    } else {
                        MenuPresenter2.this.setItemEnabled(bl, n + 1);
                    }
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    // A page that fails to parse ends the load, and the screen gets whatever
                    // favorites holds.
                    onError(jSONException);
                }
            }

            @Override
            public final void onError(Object error) {
                AppHelper.logObject(error);
                ArrayList<Favorite> list = AppCache.currentStoreKey() == null ? MenuPresenter2.this.favorites : MenuPresenter2.this.filterFavorites();
                MenuPresenter2.this.view.onFavoritesToggled(bl, list);
            }
        });
    }

    /**
     * Selects only the entry with id string among those from d_2.g(selectedItem), then refreshes
     * visibility and the price.
     */
    @Override
    public final void showCategoryName(String string) {
        Iterator iterator = androidx.activity.result.d_2.g(this.selectedItem);
        while (iterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) iterator.next();
            modifierItem.getAttributes().setSelected(modifierItem.getId().equals(string));
        }
        this.updateModifierVisibility();
        // onResume2 runs after visibility has been updated but before the price is recalculated.
        this.view.onResume2();
        this.getItemPrice(this.selectedItem, -1);
    }

    /**
     * Downloads the popular items for the current menu, replaces popularItems, and sends the
     * screen either the full list or the store-filtered one.
     */
    @Override
    public final void hideKeyboard() {
        RequestManager requestManager = RequestManager.getInstance();
        String menuId = AppCache.getInstance().getMenuId();

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public final void onSuccess(Object response) {
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    JSONArray parsedArray = responseJson.getJSONArray("data");
                    // The clear happens only after "data" was found; a reply without it throws
                    // first and keeps the old list.
                    MenuPresenter2.this.popularItems.clear();

                    String jsonStringArray = parsedArray.toString();
                    Gson gson = AppHelper.createGson();
                    Type type = new MenuItemFavoriteListType().getType();
                    MenuPresenter2.this.popularItems = gson.fromJson(jsonStringArray, type);

                    MenuPresenter2.this.filterPopularItems();
                    ArrayList<MenuItem> itemsToShow = AppCache.currentStoreKey() == null
                            ? MenuPresenter2.this.popularItems
                            : MenuPresenter2.this.filteredPopularItems;

                    MenuPresenter2.this.view.onPopularLoaded(itemsToShow);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Object error) {
                AppHelper.logObject(error);
            }
        };

        requestManager.enqueue(((MenuService) requestManager.service).getPopularItems(ApiConfig.INSTANCE.getToken(), menuId), apiCallback);
    }

    /**
     * Fills a row of the newer modifier layout the same way as bindModifierItemHolder, without
     * group and item indexes in the listeners.
     */
    @Override
    public final void bindModifierItemNewHolder(ModifierGroup modifierGroup, int itemIndex, ModifierItemViewHolderNew holder) {
        ModifierItem modifierItem = modifierGroup.getModifierItems().get(itemIndex);
        if (modifierItem.getAttributes().isSelected()) {
            holder.check.setImageResource(R.drawable.modifier_item_selected);
        } else {
            holder.check.setImageResource(R.drawable.modifier_item_unselected);
        }
        holder.checkLayout.setOnClickListener(new NewModifierCheckClickListener(holder, modifierItem, modifierGroup, itemIndex));
        holder.clickableLayout.setOnClickListener(new NewModifierRowClickListener(holder, modifierItem, modifierGroup, itemIndex));
        String image = modifierItem.getAttributes().getImage();
        // Unlike bindModifierItemHolder, the image view is always made visible and the URL goes to
        // Glide without checking it; a failed load shows nothing extra here.
        holder.image.setVisibility(0);
        Glide.with(holder.context).load(image).apply(RequestOptions.centerInsideTransform())
                .placeholder(R.drawable.imagepicker_image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        String priceText = p.f("<font color='#D62300'>", "+" + PriceFormatter2.format(modifierItem.getAttributes().getPrice()), "</font>");
        // Only a positive price adds the coloured "+price" suffix.
        String string = modifierItem.getAttributes().getPrice() <= 0.0 ? "" : priceText;
        holder.modifierNameAndPrice.setText(Html.fromHtml(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage())
                + " " + string), TextView.BufferType.SPANNABLE);
        holder.quantity.setText(PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())));
        // The stepper rule is the same as in bindModifierItemHolder: the group allows more than
        // one, the item is selected, and the item maximum is above one.
        holder.quantityContainer.setVisibility(modifierGroup.getAttributes().getMaximum() > 1
                && modifierItem.getAttributes().isSelected() && modifierItem.getAttributes().getMaximum() > 1 ? 0 : 8);
        // Buttons change only clickability here, not focus; minus stops at quantity 1 and plus at
        // the item's maximum.
        holder.quantityDown.setClickable(modifierItem.getAttributes().getQuantity() != 1);
        if (modifierItem.getAttributes().getQuantity() != 1) {
            holder.quantityUp.setImageResource(R.drawable.quantity_up_orange);
        } else {
            holder.quantityDown.setImageResource(R.drawable.quantity_down_gray);
        }
        holder.quantityDown.setOnClickListener(new NewModifierMinusClickListener(holder, modifierGroup, modifierItem, itemIndex));
        holder.quantityUp.setClickable(modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum());
        if (modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum()) {
            holder.quantityUp.setImageResource(R.drawable.quantity_up_orange);
        } else {
            holder.quantityDown.setImageResource(R.drawable.quantity_down_gray);
        }
        holder.quantityUp.setOnClickListener(new ModifierItemClickListenerNew(holder, modifierItem, modifierGroup, itemIndex));
    }

    /**
     * Checks the visible groups against their minimums and adds selectedItem to the cart when all
     * pass.
     */
    @Override
    public final void refreshFavorites() {
        ArrayList<ModifierGroup> visibleGroups = new ArrayList<>();
        for (ModifierGroup modifierGroup : this.selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig2 = modifierGroup.getAttributes().getVisibilityConfig();
            // Hidden groups are skipped, so a required group that is hidden does not block adding.
            if (visibilityConfig2 != null && visibilityConfig2.getInitialValue() != null && visibilityConfig2.getInitialValue().equalsIgnoreCase("hidden")) continue;
            visibleGroups.add(modifierGroup);
        }
        boolean invalid = false;
        for (ModifierGroup modifierGroup : visibleGroups) {
            int n = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (!modifierItem.getAttributes().isSelected()) continue;
                n = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, n);
            }
            // The first short group stops the check. With minimum 2 and one selected, the default
            // text becomes "Minimum number of extras 2 not reached for Sauces", using the group
            // name.
            if (n < modifierGroup.getAttributes().getMinimum()) {
                this.view.onCouponRemoved(AppCache.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", String.valueOf(modifierGroup.getAttributes().getMinimum())).replace("(y)", modifierGroup.getAttributes().getName()));
                invalid = true;
                break;
            }
        }
        if (!invalid) {
            // The note is copied onto the item only when it is actually added.
            this.selectedItem.getAttributes().setNotes(this.notes);
            this.addCartItem();
        }
    }

    /**
     * Tells the screen whether the order store is open: true with the opening hours text, false
     * with "Closed", or false with an empty text when there is no store or the request fails.
     */
    @Override
    public final void clearSearch() {
        if (AppCache.getInstance().getOrderStore() != null) {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            new StoreApi().fetchByTerm(MessageBuilder.currentStoreId(), new ApiCallback() {
                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                    MenuPresenter2.this.view.onSearchResult(false, "");
                }

                @Override
                public final void onSuccess(Object response) {
                    try {
                        // The store is read from the fresh reply, so the open flags reflect the
                        // server's current state.
                        JSONObject data = ((JSONObject) response).getJSONObject("data");
                        OrderType orderType = AppCache.getInstance().getOrderType();
                        Store store = Store.parseStore(data);
                        // Delivery orders use the delivery status, and every other order type
                        // uses the pickup status.
                        if ((orderType == OrderType.DELIVERY && store.getAttributes().getOpenDeliver())
                                || (orderType != OrderType.DELIVERY && store.getAttributes().getOpenPickup())) {
                            MenuPresenter2.this.view.onSearchResult(true, PriceFormatter2.getOpenHours(store));
                        } else {
                            MenuPresenter2.this.view.onSearchResult(false, AppCache.getInstance().translateOrDefault("closed", "Closed"));
                        }
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        onError(jSONException);
                    }
                }
            });
        } else {
            this.view.onSearchResult(false, "");
        }
    }

    /**
     * Picks each non-empty component's selected item and records its index in
     * selectedComponentIndexes. With defaultSelection true, an item that is already selected is
     * kept; otherwise the first item is marked selected and recorded.
     */
    @Override
    public final ArrayList<MenuItemComponents> selectDefaultComponents(ArrayList<MenuItemComponents> components) {
        int size = components.size();
        for (int i = 0; i < size; i++) {
            // Components with no items are left out and get no index entry.
            if (!components.get(i).items.isEmpty()) {
                if (this.defaultSelection) {
                    MenuItemComponents component = components.get(i);
                    ArrayList<ComponentModifierItem> items = components.get(i).items;
                    int itemCount = items.size();
                    boolean alreadySelected = false;
                    for (int j = 0; j < itemCount; j++) {
                        // The first selected item wins. For a component with [fries,
                        // salad(selected)] and defaultSelection true, index 1 is recorded; with
                        // defaultSelection false, fries is marked selected, index 0 is recorded
                        // and the salad flag is left as it was.
                        if (items.get(j).selected) {
                            this.selectedComponentIndexes.put(component.id, j);
                            alreadySelected = true;
                            break;
                        }
                    }
                    if (alreadySelected) {
                        continue;
                    }
                }
                components.get(i).items.get(0).selected = true;
                this.selectedComponentIndexes.put(components.get(i).id, 0);
            }
        }
        return components;
    }

    /**
     * Adds selectedItem to the cart unless the order store is among the item's disabled stores, in
     * which case the screen gets a message naming the store. Before adding, it logs an "AddToCart"
     * event with a price worked out here and sets the screen's cart expiry when the cart was
     * empty.
     */
    @Override
    public final void addCartItem() {
        String storeId = AppCache.getInstance().getOrderStore() != null ? MessageBuilder.currentStoreId() : null;
        Store store = AppCache.getInstance().getOrderStore();
        if (store == null || !this.selectedItem.getDisabledStores().containsKey(store.getId())) {
            HashMap<String, String> map = new HashMap<>();
            // The event map keeps one value per key, so with several modifiers only the last
            // selected modifier's name and quantity remain in the event.
            map.put("Item Name", this.selectedItem.getName(LanguageManager.getInstance().getLanguage()));
            map.put("Item Quantity", String.valueOf(this.selectedItem.getAttributes().getQuantity()));
            double price = this.selectedItem.getPrice(storeId);
            // The event price starts from the item's price for the current store and adds each
            // selected entry from d_2.g, the selected drinks and the selected fries once, without
            // quantity.
            Iterator iterator = androidx.activity.result.d_2.g(this.selectedItem);
            while (iterator.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) iterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    map.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()));
                    map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }
            for (ModifierItem modifierItem : this.selectedItem.getDrinks().getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    map.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()));
                    map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }
            for (ModifierItem modifierItem : this.selectedItem.getFries().getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    map.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()));
                    map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    price += modifierItem.getAttributes().getPrice();
                }
            }
            // In the visible modifier groups, selected modifiers within the free allowance only
            // raise the free count; the rest add price × quantity. Hidden groups add nothing.
            for (ModifierGroup modifierGroup : this.selectedItem.getModifierGroups()) {
                int freeCount = 0;
                VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
                if (visibilityConfig != null && visibilityConfig.getInitialValue() != null
                        && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }
                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        map.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()));
                        map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0
                                && freeCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            freeCount = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, freeCount);
                            continue;
                        }
                        price += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                    }
                }
            }
            // Every entry from getModifierItems is added, selected or not.
            for (ModifierItem modifierItem : this.selectedItem.getModifierItems()) {
                map.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguage()));
                map.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                price += modifierItem.getAttributes().getPrice();
            }
            for (Ingredient ingredient : this.selectedItem.getIngredients()) {
                // Ingredients whose selected flag is false add their price to the event total.
                if (!ingredient.getAttributes().isSelected()) {
                    map.put("Ingredient Name", ingredient.getAttributes().getName());
                    map.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                    price += ingredient.getAttributes().getPrice();
                }
            }
            // The logged value is the unit price times the item quantity: 5.5 × 2 gives 11.0 under
            // "Price".
            double total = price * this.selectedItem.getAttributes().getQuantity();
            this.view.logEvent("AddToCart", map, "Price", total);
            this.view.onCartUpdated();
            // The cart count is read before adding, so exactly the first item put into an empty
            // cart triggers setCartExpiry.
            int cartCount = AppCache.getInstance().getCartCount();
            // Clearing the flag before saving makes getItemPrice add the combo component prices
            // for this cart entry.
            this.selectedItem.isSandwichOnly = false;
            String cartId = AppCache.getInstance().getCartId();
            // A stored cart id is cleared and that cart is deleted on the server, with the reply
            // ignored, before the item is added locally.
            if (cartId != null && !cartId.isEmpty()) {
                AppCache.getInstance().clearCartId();
                ApiClient.getInstance().deleteCart(cartId, new NoOpCallback());
            }
            AppCache.getInstance().addToCart(this.selectedItem);
            if (cartCount == 0) {
                this.view.setCartExpiry();
            }
            // The animation image is used once: with a target the screen animates from it and the
            // field is reset; without one, onItemViewed is called.
            ImageView target = this.cartAnimationTarget;
            if (target != null) {
                this.view.onItemImageClicked(this.selectedItem, target);
                this.cartAnimationTarget = null;
                return;
            }
            this.view.onItemViewed(this.selectedItem);
            return;
        }
        // Reached only when a store exists and disables this item, so store is not null here.
        this.view.onCouponApplied(AppCache.getInstance().translate("location_available").replace("(x)", store.getAttributes().getName()));
    }

    /**
     * Works out the unit price of menuItem. The base or selected size price is taken first, then
     * drinks, fries, visible modifier groups with free allowances, selected ingredients and, for
     * combos, the selected components and their modifiers are added. n is a group index in
     * selectedItem whose free state is reported to the screen, or -1 for none; the screen gets
     * quantity × price, while the unit price is returned.
     */
    @Override
    public final double getItemPrice(MenuItem menuItem, int n) {
        double d = menuItem.getPrice(AppCache.getInstance().getOrderStore() != null ? MessageBuilder.currentStoreId() : null);
        int sizeIndex;
        // When o_2.c reports sizes, the base price is replaced, not added to: the first selected
        // entry from d_2.g sets the price and sizeIndex. For entries [S, M(selected), L],
        // sizeIndex is 1 and the price is M's. If none is selected, the price stays 0.0 and
        // sizeIndex falls through to 0.
        sizes: {
            if (o_2.c(menuItem) > 0) {
                d = 0.0;
                Iterator iterator = androidx.activity.result.d_2.g(menuItem);
                sizeIndex = 0;
                while (iterator.hasNext()) {
                    ModifierItem size = (ModifierItem) iterator.next();
                    if (size.getAttributes().isSelected()) {
                        d = size.getAttributes().getPrice() + 0.0;
                        break sizes;
                    }
                    sizeIndex++;
                }
            }
            sizeIndex = 0;
        }
        // Only the first selected drink and the first selected fries add their price, once each.
        for (ModifierItem modifierItem : menuItem.getDrinks().getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                d += modifierItem.getAttributes().getPrice();
                break;
            }
        }
        for (ModifierItem modifierItem : menuItem.getFries().getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                d += modifierItem.getAttributes().getPrice();
                break;
            }
        }
        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null
                    && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            // onSelectionChanged is sent only for the group at index n of selectedItem. true means
            // selections are being charged and false means they are still within the free
            // allowance; passing -1, as getTotal, setRefreshing and setIngredientChecked do, sends
            // none of these calls.
            if (modifierGroup.getAttributes().getFreeModifiersCount() == 0 && n >= 0
                    && n == this.selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                this.view.onSelectionChanged(true, n);
            }
            int freeCount = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    if (modifierGroup.getAttributes().getFreeModifiersCount() > 0
                            && freeCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        // total is what ScreenHelpers.a returns for this item and the running free
                        // count. Below the allowance the item costs nothing; otherwise the excess
                        // is charged. With 2 free and total 3, price × (3 − 2) is added, freeCount
                        // becomes 2, and every later selected item in the group pays price ×
                        // quantity in full.
                        int total = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, freeCount);
                        if (total < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && n >= 0
                                    && n == this.selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                                this.view.onSelectionChanged(false, n);
                            }
                            freeCount = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, freeCount);
                            continue;
                        }
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && n >= 0
                                && n == this.selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                            this.view.onSelectionChanged(true, n);
                        }
                        freeCount = modifierGroup.getAttributes().getFreeModifiersCount();
                        d += modifierItem.getAttributes().getPrice() * (total - modifierGroup.getAttributes().getFreeModifiersCount());
                        continue;
                    }
                    d = modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity() + d;
                }
            }
            // A group that has a free allowance but used none of it still tells the screen false.
            if (freeCount == 0 && modifierGroup.getAttributes().getFreeModifiersCount() > 0 && n >= 0
                    && n == this.selectedItem.getModifierGroups().indexOf(modifierGroup)) {
                this.view.onSelectionChanged(false, n);
            }
        }
        for (Ingredient ingredient : menuItem.getIngredients()) {
            // Here selected ingredients add their price.
            if (ingredient.getAttributes().isSelected()) {
                d += ingredient.getAttributes().getPrice();
            }
        }
        try {
            if (menuItem.isCombo) {
                // The combo at sizeIndex is priced: selected component items add their own price
                // unless isSandwichOnly is set, and their selected modifiers always add price ×
                // quantity. Any exception, for example from a missing combo entry, is printed, and
                // the price keeps what was added so far.
                for (MenuItemComponents component : menuItem.combo.get(sizeIndex).components) {
                    for (ComponentModifierItem componentItem : component.items) {
                        if (componentItem.selected) {
                            if (!menuItem.isSandwichOnly) {
                                d += componentItem.price;
                            }
                            if (!componentItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup modifierGroup : componentItem.modifierGroups) {
                                    for (int i = 0; i < modifierGroup.getModifierItems().size(); i++) {
                                        if (modifierGroup.getModifierItems().get(i).getAttributes().isSelected()) {
                                            d = modifierGroup.getModifierItems().get(i).getAttributes().getPrice()
                                                    * modifierGroup.getModifierItems().get(i).getAttributes().getQuantity() + d;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The screen is given the line total and the caller the unit price: with a unit price of
        // 4.0 and quantity 3, onAmountChanged gets 12.0 and 4.0 is returned.
        this.view.onAmountChanged(menuItem.getAttributes().getQuantity() * d);
        return d;
    }

    /**
     * The selected count shown in a modifier group header, built with the same ScreenHelpers.a
     * rule as the limit checks.
     */
    @Override
    public final int getModifierItemCount(ModifierGroup modifierGroup) {
        int n = 0;
        for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
            if (!modifierItem.getAttributes().isSelected()) continue;
            n = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, n);
        }
        return n;
    }

    /**
     * Saves edits to an item already in the cart at index position. Every group's minimum is
     * checked first, hidden groups included, and the first failure shows the minimum message and
     * stops.
     */
    @Override
    public final void scrollToCategory(int position) {
        boolean invalid = false;
        for (ModifierGroup modifierGroup : this.selectedItem.getModifierGroups()) {
            int n = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    n = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, n);
                }
            }
            if (n < modifierGroup.getAttributes().getMinimum()) {
                this.view.onCouponRemoved(AppCache.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(modifierGroup.getAttributes().getMinimum()))
                        .replace("(y)", modifierGroup.getAttributes().getName()));
                invalid = true;
                break;
            }
        }
        if (!invalid) {
            this.selectedItem.getAttributes().setNotes(this.notes);
            AppCache appCache = AppCache.getInstance();
            MenuItem menuItem = this.selectedItem;
            // The stored cart id is cleared before the cart list changes.
            appCache.clearCartId();
            // The old entry at position is removed and the edited item is put back at the same
            // index unless pair.first is true, in which case the entry is only removed. The list
            // is then written as JSON under "CartMenuItems" through p.j, and onPause2 is sent.
            Pair pair = appCache.prepareCartUpdate(position, menuItem);
            ((ArrayList) pair.second).remove(position);
            if (!(Boolean) pair.first) {
                ((ArrayList) pair.second).add(position, menuItem);
            }
            String json = new Gson().toJson(pair.second);
            p.j(appCache.preferences, "CartMenuItems", json);
            this.view.onPause2();
        }
    }

    /**
     * Adds or removes the opened item from the user's favourites. With bl false and the item
     * already in the cached favourite set it is removed; in every other case it is added. Both
     * paths refresh the favourites from page 1 and report through onCouponRemoved.
     */
    @Override
    public final void setLoadingVisible(boolean bl) {
        if (!bl && AppCache.getInstance().getFavorites().contains(this.selectedItem.getId())) {
            ApiClient apiClient = ApiClient.getInstance();
            String id = AuthState.instance.getUser().getId();
            String id2 = this.selectedItem.getId();
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                    // The server message is taken from "detail" in "error", whether that is one
                    // object or the first of an array; anything else falls back to the translated
                    // text.
                    if (error instanceof JSONObject) {
                        try {
                            Object errorObject = ((JSONObject) error).get("error");
                            String message = AppCache.getInstance().translate("error_remove_from_favorites");
                            if (errorObject instanceof JSONObject) {
                                message = ((JSONObject) errorObject).getString("detail");
                            } else if (errorObject instanceof JSONArray) {
                                message = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                            }
                            MenuPresenter2.this.view.onCouponRemoved(message);
                            return;
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                        }
                    }
                    MenuPresenter2.this.view.onCouponRemoved(AppCache.getInstance().translate("error_remove_from_favorites"));
                }

                @Override
                public final void onSuccess(Object response) {
                    MenuPresenter2.this.setItemEnabled(true, 1);
                    Set<String> favoriteIds = AppCache.getInstance().getFavorites();
                    // The cached set is updated locally right away, while the page reload started
                    // just before finishes later.
                    favoriteIds.remove(MenuPresenter2.this.selectedItem.getId());
                    AppCache.getInstance().setFavorites(favoriteIds);
                    MenuPresenter2.this.view.onItemLongClicked(MenuPresenter2.this.selectedItem);
                    MenuPresenter2.this.view.onCouponRemoved(AppCache.getInstance().translate("item_removed_from_favorites"));
                }
            };
            apiClient.enqueue(apiClient.create(UserService.class).removeFavorite(ApiConfig.INSTANCE.getToken(), id, id2), apiCallback);
        } else {
            ApiClient apiClient = ApiClient.getInstance();
            String id = AuthState.instance.getUser().getId();
            JsonObject json = AddFavoriteItemBody.getCdn(LanguageManager.getInstance().getLanguage(), this.selectedItem);
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                    if (error instanceof JSONObject) {
                        try {
                            Object errorObject = ((JSONObject) error).get("error");
                            String message = AppCache.getInstance().translate("error_add_to_favorites");
                            if (errorObject instanceof JSONObject) {
                                message = ((JSONObject) errorObject).getString("detail");
                            } else if (errorObject instanceof JSONArray) {
                                message = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                            }
                            MenuPresenter2.this.view.onCouponRemoved(message);
                            return;
                        } catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                        }
                    }
                    MenuPresenter2.this.view.onCouponRemoved(AppCache.getInstance().translate("error_add_to_favorites"));
                }

                @Override
                public final void onSuccess(Object response) {
                    MenuPresenter2.this.setItemEnabled(true, 1);
                    Set<String> favoriteIds = AppCache.getInstance().getFavorites();
                    // After an add, the id joins the cached set and an "AddToFavorites" event with
                    // the item id and name is logged.
                    favoriteIds.add(MenuPresenter2.this.selectedItem.getId());
                    AppCache.getInstance().setFavorites(favoriteIds);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Item ID", MenuPresenter2.this.selectedItem.getId());
                    map.put("Item Name", MenuPresenter2.this.selectedItem.getAttributes().getName());
                    MenuPresenter2.this.view.logEvent("AddToFavorites", map, null, 0.0);
                    MenuPresenter2.this.view.onItemClicked(MenuPresenter2.this.selectedItem);
                    MenuPresenter2.this.view.onItemLongClicked(MenuPresenter2.this.selectedItem);
                    MenuPresenter2.this.view.onCouponRemoved(AppCache.getInstance().translate("item_added_to_favorites"));
                }
            };
            apiClient.enqueue(apiClient.create(UserService.class).addFavorite(ApiConfig.INSTANCE.getToken(), id, json), apiCallback);
        }
    }

    /**
     * Tells the screen, for each visible group, whether its selections are charged (true) or still
     * within the free allowance (false), using the same walk as getItemPrice without any price.
     */
    @Override
    public final void clearSelection() {
        for (ModifierGroup modifierGroup : this.selectedItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig2 = modifierGroup.getAttributes().getVisibilityConfig();
            if (visibilityConfig2 != null && visibilityConfig2.getInitialValue() != null && visibilityConfig2.getInitialValue().equalsIgnoreCase("hidden")) continue;
            int n = this.selectedItem.getModifierGroups().indexOf(modifierGroup);
            // A group without a free allowance always reports true.
            if (modifierGroup.getAttributes().getFreeModifiersCount() == 0) {
                this.view.onSelectionChanged(true, n);
                continue;
            }
            int freeModifierCount = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected() && modifierGroup.getAttributes().getFreeModifiersCount() > 0
                        && freeModifierCount < modifierGroup.getAttributes().getFreeModifiersCount()) {
                    // A selected modifier whose ScreenHelpers.a count stays under the allowance
                    // reports false and raises the running count; the first one that reaches it
                    // reports true and fills the allowance, so later modifiers are not checked.
                    if (com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, freeModifierCount)
                            < modifierGroup.getAttributes().getFreeModifiersCount()) {
                        if (n >= 0) {
                            this.view.onSelectionChanged(false, n);
                        }
                        freeModifierCount = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, freeModifierCount);
                        continue;
                    }
                    if (n >= 0) {
                        this.view.onSelectionChanged(true, n);
                    }
                    freeModifierCount = modifierGroup.getAttributes().getFreeModifiersCount();
                }
            }
            // After the walk, a group with an allowance but no free modifier used reports false.
            if (freeModifierCount != 0 || modifierGroup.getAttributes().getFreeModifiersCount() <= 0 || n < 0 || n != this.selectedItem.getModifierGroups().indexOf(modifierGroup)) continue;
            this.view.onSelectionChanged(false, n);
        }
    }

    @Override
    public final void notifyDataChanged() {
        Address address = AppCache.getInstance().getOrderAddress();
        if (AuthState.instance.isLoggedIn() && address != null) {
            ApiClient apiClient = ApiClient.getInstance();
            String id = AuthState.instance.getUser().getId();
            String id2 = address.getId();
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public final void onError(Object error) {
                    AppHelper.logObject(error);
                    MenuPresenter2.this.view.onError(address.getAttributes().getLine1());
                }

                @Override
                public final void onSuccess(Object response) {
                    Object error;
                    // A reply that is not a JSONObject goes through onError with an empty message,
                    // which still shows the old line.
                    if (response instanceof JSONObject) {
                        try {
                            Address updatedAddress = Address.parseAddress(((JSONObject) response).getJSONObject("data"));
                            AppCache.getInstance().setOrderAddress(updatedAddress);
                            MenuPresenter2.this.view.onError(address.getAttributes().getLine1());
                            return;
                        } catch (JSONException jSONException) {
                            error = jSONException;
                            jSONException.printStackTrace();
                        }
                    } else {
                        error = "";
                    }
                    onError(error);
                }
            };
            apiClient.enqueue(apiClient.create(UserService.class).getAddress(ApiConfig.INSTANCE.getToken(), id, id2), apiCallback);
        } else if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
            this.view.onError(AppCache.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * Fills a modifier group header and its item list. Hidden groups collapse their header, free
     * text and list; visible ones get a "count/maximum" counter and a free-modifier note. The
     * selection hint is always appended to the group name, and a new adapter is built on every
     * bind.
     */
    @Override
    public final void bindModifierGroupHolder(int index, ModifierGroupViewHolder holder, boolean forcePrices) {
        ModifierGroup group = this.selectedItem.getModifierGroups().get(index);
        int freeModifiersCount = this.selectedItem.getModifierGroups().get(index).getAttributes().getFreeModifiersCount();
        boolean visible = true;
        // Prices show when the group has no free allowance or when forcePrices is set.
        boolean showPrices = freeModifiersCount == 0 || forcePrices;
        VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
        // Here a config with a null value also counts as hidden, while the other methods treat
        // null as shown.
        if (visibilityConfig != null && (visibilityConfig.getInitialValue() == null
                || visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))) {
            holder.nameContainer.setVisibility(8);
            holder.free.setVisibility(8);
            holder.recyclerView.setVisibility(8);
            visible = false;
        } else {
            holder.nameContainer.setVisibility(0);
            holder.recyclerView.setVisibility(0);
        }
        if (visible) {
            int minimum = group.getAttributes().getMinimum();
            int maximum = group.getAttributes().getMaximum();
            int selectVisibility;
            if (minimum > 0) {
                if (LanguageManager.getInstance().isLtr()) {
                    // The counter shows selected/maximum, such as "2/3"; right-to-left languages
                    // use a backslash in place of the slash.
                    holder.minimumMaximum.setText("(x)/(y)".replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(holder.presenter.getModifierItemCount(group))))
                            .replace("(y)", PriceFormatter2.localizeDigits(String.valueOf(maximum))));
                } else {
                    holder.minimumMaximum.setText("(x)\\(y)".replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(holder.presenter.getModifierItemCount(group))))
                            .replace("(y)", PriceFormatter2.localizeDigits(String.valueOf(maximum))));
                }
                holder.minimumMaximum.setVisibility(0);
                // minimum 1 and maximum 3 give "Select at least 1"; equal limits give "Select 2";
                // a maximum below the minimum hides the text with INVISIBLE (4).
                if (maximum > minimum) {
                    holder.select.setText(AppCache.getInstance().translateOrDefault("select_atleast", "(Select at least (x))")
                            .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(minimum))));
                    selectVisibility = 0;
                } else if (maximum != minimum) {
                    selectVisibility = 4;
                } else {
                    holder.select.setText(AppCache.getInstance().translateOrDefault("select_x", "(Select (x))")
                            .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(maximum))));
                    selectVisibility = 0;
                }
            } else if (minimum != 0) {
                // A negative minimum keeps the counter in its current state and hides the hint.
                selectVisibility = 4;
            } else {
                // A minimum of 0 removes the counter; a positive maximum then gives "Select up to"
                // that number.
                holder.minimumMaximum.setVisibility(8);
                if (maximum <= 0) {
                    selectVisibility = 4;
                } else {
                    holder.select.setText(AppCache.getInstance().translateOrDefault("select_up_to_x", "(Select up to (x))")
                            .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(maximum))));
                    selectVisibility = 0;
                }
            }
            holder.select.setVisibility(selectVisibility);
            // The free note reads the group's own free count, not the attribute value the rest of
            // this method uses.
            if (group.getFreeModifiersCount() > 0) {
                holder.free.setText(AppCache.getInstance().translateOrDefault("select_modifiers_for_free", "Select (x) modifiers for free")
                        .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(group.getFreeModifiersCount()))));
                holder.free.setVisibility(0);
            } else {
                holder.free.setVisibility(8);
            }
        }
        // Whatever was set above, the hint label ends up invisible and the same hint text is
        // appended to the name instead.
        holder.select.setVisibility(4);
        int minimum = group.getAttributes().getMinimum();
        int maximum = group.getAttributes().getMaximum();
        String hint;
        if (minimum > 0) {
            if (maximum > minimum) {
                hint = AppCache.getInstance().translateOrDefault("select_atleast", "(Select at least (x))")
                        .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(minimum)));
            } else if (maximum != minimum) {
                hint = "";
            } else {
                hint = AppCache.getInstance().translateOrDefault("select_x", "(Select (x))")
                        .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(maximum)));
            }
        } else if (minimum != 0 || maximum <= 0) {
            // A negative minimum or a maximum of 0 or less leaves only the name followed by a
            // space.
            hint = "";
        } else {
            hint = AppCache.getInstance().translateOrDefault("select_up_to_x", "(Select up to (x))")
                    .replace("(x)", PriceFormatter2.localizeDigits(String.valueOf(maximum)));
        }
        // For example, "Sauces (Select at least 1)" with the default texts, minimum 1 and maximum
        // 3.
        holder.name.setText(group.getAttributes().getName() + " " + hint);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.context));
        // The adapter gets this group, its index and the price flag, and takes its listener from
        // the holder.
        ModifierItemAdapter adapter = new ModifierItemAdapter(holder.context, holder.presenter, index, group, showPrices);
        adapter.listener = holder.listener;
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public final int getItemsPerPage() {
        return o_2.c(this.selectedItem);
    }

    /**
     * The argument must also be a MenuPresenter, because it is cast to one; the presenter then
     * registers itself with it through setPresenter.
     */
    public MenuPresenter2(BasePresenterContract basePresenterContract) {
        new ArrayList<>();
        new ArrayList<>();
        this.searchResults = new ArrayList<>();
        // Starting true keeps refreshAll idle until buildMenuCategories has listed categories
        // once.
        this.categoriesLoaded = true;
        this.remoteCategories = new ArrayList<>();
        this.loadedCategoryCount = 0;
        // Both start as empty objects rather than null, so the null checks in hideNoMenu and
        // showMessage do not apply to the initial state.
        this.selectedCategory = new MenuCategory();
        this.selectedItem = new MenuItem();
        this.parsedItem = new MenuItem();
        this.cartAnimationTarget = null;
        this.popularItems = new ArrayList<>();
        this.recentItems = new ArrayList<>();
        this.campaigns = new ArrayList<>();
        this.filteredFavorites = new ArrayList<>();
        this.filteredPopularItems = new ArrayList<>();
        this.filteredRecentItems = new ArrayList<>();
        this.favoritesBuffer = new ArrayList<>();
        this.locationId = null;
        this.notes = "";
        this.comboId = "";
        this.favorites = new ArrayList<>();
        new ArrayList<>();
        this.comboIndex = 0;
        this.defaultSelection = false;
        this.selectedComponentIndexes = new HashMap<>();
        this.retryCount = 0;
        this.locationSelected = false;
        this.visibleCategories = new ArrayList();
        this.excludedCategoriesByLocation = new HashMap<>();
        (this.view = (MenuPresenter) basePresenterContract).setPresenter(this);
    }

    /**
     * Calling this also rewrites visibleCategories for the current store key.
     */
    @Override
    public final List<MenuCategory> getMenuCategories() {
        return this.filterCategories(this.categoryList);
    }

    @Override
    public final void addFavorite(Favorite favorite) {
        // The favourite is turned into a menu item, and the screen is asked to open it by category
        // id and item id.
        MenuItem menuItem = ModifierValidator.toMenuItem(favorite);
        this.view.onSearchQueryChanged(favorite.getCategoryId(), menuItem.getId());
    }

    @Override
    public final int getSelectedCategoryIndex() {
        // Returns the number of recent items, filtered for the current store when a store key is
        // set.
        return (AppCache.currentStoreKey() != null ? this.filterRecentItems() : this.recentItems).size();
    }

    @Override
    public final MenuCategory findCategoryOf(MenuItem menuItem) {
        List<MenuCategory> categories = this.filterCategories(this.categoryList);
        // A category id of 0 means the item doesn't name its category. A non-zero id is compared
        // as text, so 12 matches the category with id "12"; otherwise the first category
        // containing the item's id is returned, or null.
        int itemCategoryId = menuItem.getAttributes().getCategoryId();
        if (itemCategoryId != 0) {
            for (MenuCategory menuCategory : categories) {
                if (String.valueOf(itemCategoryId).equals(menuCategory.getId())) {
                    return menuCategory;
                }
            }
        } else {
            for (MenuCategory menuCategory : categories) {
                for (MenuItem menuItem2 : menuCategory.getMenuItems()) {
                    if (menuItem2.getId().equals(menuItem.getId())) {
                        return menuCategory;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return this.selectedItem.getModifierGroups().size();
    }

    /**
     * Returns the visible category at n when n is in range. Otherwise it refilters and clamps to
     * the last one: with 5 categories, n = 7 gives index 4. It returns null only when categoryList
     * is empty.
     */
    @Override
    public final MenuCategory getCategoryAt(int n) {
        MenuCategory menuCategory;
        if (!this.visibleCategories.isEmpty() && n < this.visibleCategories.size()) {
            menuCategory = (MenuCategory) this.visibleCategories.get(n);
        } else {
            if (this.categoryList.isEmpty()) {
                return null;
            }
            List<MenuCategory> categories = this.filterCategories(this.categoryList);
            int n2 = categories.size();
            if (n2 > n) {
                menuCategory = categories.get(n);
            } else {
                menuCategory = categories.get(n2 - 1);
            }
        }
        return menuCategory;
    }

    @Override
    public final int getModifierCount() {
        // Returns the number of favourites, filtered for the current store when a store key is
        // set.
        if (AppCache.currentStoreKey() != null) {
            return this.filterFavorites().size();
        } else {
            return this.favorites.size();
        }
    }

    /**
     * Returns visibleCategories itself, cleared and refilled, so a list a caller holds changes on
     * the next call. With store key "s1" mapped to {X}, input [X, Y, Z] gives [Y, Z], sorted by
     * display order.
     */
    public final List<MenuCategory> filterCategories(List<MenuCategory> categories) {
        this.visibleCategories.clear();
        if (AppCache.currentStoreKey() != null && !this.excludedCategoriesByLocation.isEmpty()
                && this.excludedCategoriesByLocation.containsKey(AppCache.currentStoreKey())) {
            ArrayList<MenuCategory> filteredCategories = new ArrayList<>(categories);
            filteredCategories.removeAll(this.excludedCategoriesByLocation.get(AppCache.currentStoreKey()));
            this.visibleCategories.addAll(filteredCategories);
        } else {
            this.visibleCategories.addAll(categories);
        }

        Collections.sort(this.visibleCategories, new MenuCategoryOrderComparator());

        return this.visibleCategories;
    }

    /**
     * Keeps the popular items whose stored JSON exists, parses and is not excluded at the store
     * key. Items with no or unparseable JSON are dropped. Without a store key the list is returned
     * as last filled.
     */
    public final ArrayList<MenuItem> filterPopularItems() {
        if (AppCache.currentStoreKey() != null) {
            this.filteredPopularItems.clear();
            String string = AppCache.currentStoreKey() != null ? AppCache.currentStoreKey() : "";
            AppDatabase instance = AppDatabase.getInstance();

            for (MenuItem menuItem : this.popularItems) {
                String itemJson = this.getItemJson(instance, menuItem.getId());
                if (itemJson != null) {
                    // A null result and an empty result are both skipped here.
                    if (itemJson.isEmpty()) continue;
                    try {
                        this.parsedItem = new Gson().fromJson(itemJson, MenuItem.class);
                        if (this.parsedItem.getExcludedLocations().contains(string)) continue;
                        this.filteredPopularItems.add(menuItem);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        return this.filteredPopularItems;
    }

    @Override
    public final void setCategoryAt(int position, MenuCategory menuCategory) {
        // Passes the request straight to the screen.
        this.view.onCategoryChanged(position, menuCategory);
    }

    /**
     * Same filter as filterPopularItems, applied to recentItems.
     */
    public final ArrayList<MenuItem> filterRecentItems() {
        if (AppCache.currentStoreKey() != null) {
            this.filteredRecentItems.clear();
            String locationId = AppCache.currentStoreKey() != null ? AppCache.currentStoreKey() : "";
            AppDatabase instance = AppDatabase.getInstance();

            for (MenuItem menuItem : this.recentItems) {
                String itemJson = this.getItemJson(instance, menuItem.getId());
                if (itemJson != null && !itemJson.isEmpty()) {
                    try {
                        this.parsedItem = AppHelper.createGson().fromJson(itemJson, MenuItem.class);
                        if (this.parsedItem.getExcludedLocations().contains(locationId)) continue;
                        this.filteredRecentItems.add(menuItem);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        return this.filteredRecentItems;
    }

    /**
     * Sets the quantity of one modifier inside the combo at comboIndex, addressed by component,
     * item and modifier-group position, and then sends that component's items to the screen.
     */
    @Override
    public final void updateModifierItemQuantity(ModifierItem updatedItem, int componentIndex, int itemIndex, int modifierItemIndex, int newQuantity) {
        // Retrieve the modifier items from the specified component and item indexes
        List<ModifierItem> existingItems = selectedItem.combo.get(this.comboIndex)
                .components.get(componentIndex)
                .items.get(itemIndex)
                .modifierGroups.get(modifierItemIndex)
                .getModifierItems();

        // Update the quantity and selection state for the matching item
        for (int i = 0; i < existingItems.size(); i++) {
            // A quantity of 0 unselects the modifier and any other value selects it: 2 gives
            // selected with quantity 2.
            if (existingItems.get(i).getId().equals(updatedItem.getId())) {
                selectedItem.combo.get(this.comboIndex)
                        .components.get(componentIndex)
                        .items.get(itemIndex)
                        .modifierGroups.get(modifierItemIndex)
                        .getModifierItems().get(i)
                        .getAttributes().setQuantity(newQuantity);

                selectedItem.combo.get(this.comboIndex)
                        .components.get(componentIndex)
                        .items.get(itemIndex)
                        .modifierGroups.get(modifierItemIndex)
                        .getModifierItems().get(i)
                        .getAttributes().setSelected(newQuantity != 0);
                break;
            }
        }

        // Update the view with the new component state
        view.onComponentsChanged(componentIndex, selectedItem.combo.get(comboIndex).components.get(componentIndex).items, itemIndex);
    }

    /**
     * Builds the items of one category from the text view.translateText returns for each stored
     * id; null or empty text is skipped and the rest is parsed as item JSON.
     */
    public final LinkedList<MenuItem> loadCategoryItems(MenuCategory menuCategory, AppDatabase appDatabase) {
        LinkedList<MenuItem> linkedList = new LinkedList<>();
        for (String string : appDatabase.menuItemDbDao().getItemIdsByCategory(menuCategory.getId())) {
            String string2 = this.view.translateText(string);
            if (string2 == null || string2.isEmpty()) continue;
            linkedList.add(AppHelper.createGson().fromJson(string2, MenuItem.class));
        }
        return linkedList;
    }

    @Override
    public final void showNoMenu() {
        // Loads the campaigns, attaches promotions by id, and sends the list through
        // onCampaignsLoaded.
        CampaignApi.getInstance().getCampaigns(new ApiCallback() {
            @Override
            public final void onSuccess(Object response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    MenuPresenter2.this.campaigns.clear();
                    MenuPresenter2.this.campaigns = (List) AppHelper.createGson().fromJson(object.getJSONArray("data").toString(), new CampaignListType().getType());
                    // Without "included", the campaigns are kept unfiltered and without
                    // promotions.
                    if (object.has("included")) {
                        ArrayList promotions = (ArrayList) AppHelper.createGson().fromJson(object.getJSONArray("included").toString(), new PromotionListType().getType());
                        HashMap promotionsById = new HashMap<>();
                        for (Promotion promotion : (ArrayList<Promotion>) promotions) {
                            promotionsById.put(promotion.getId(), promotion);
                        }
                        for (Campaign campaign : MenuPresenter2.this.campaigns) {
                            // A campaign whose promotion id has no match gets a null promotion and
                            // is left out by the filter below.
                            campaign.setPromotion((Promotion) promotionsById.get(campaign.getAttributes().getPromotionId()));
                        }
                        ArrayList<Campaign> list = new ArrayList<>();
                        try {
                            // delivery promotions are only listed for delivery orders
                            for (Campaign campaign : MenuPresenter2.this.campaigns) {
                                if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes() != null
                                        && (!campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")
                                        || AppCache.getInstance().getOrderType() == OrderType.DELIVERY)) {
                                    list.add(campaign);
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        MenuPresenter2.this.campaigns.clear();
                        MenuPresenter2.this.campaigns.addAll(list);
                    }
                    MenuPresenter2.this.view.onCampaignsLoaded(MenuPresenter2.this.campaigns);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    AppHelper.logObject("");
                }
            }

            @Override
            public final void onError(Object error) {
                AppHelper.logObject(error);
            }
        });
    }

    /**
     * Opens selectedItem or adds it straight to the cart. Items that don't need customising and
     * aren't combos go through showMessage(true, ...), which validates and adds them. Others are
     * shown for editing after their category is found.
     */
    @Override
    public final void hideNoMenu() {
        if (this.selectedCategory == null) {
            Iterator<String> iterator = AppCache.getInstance().getMenuCategories().keySet().iterator();
            while (iterator.hasNext()) {
                String string = iterator.next();
                // The cached map pairs a category with a set of item ids. The loop has no break,
                // so when several categories hold the item, the last one iterated wins.
                if (AppCache.getInstance().getMenuCategories().get(string) == null || !((Set) ((Pair) AppCache.getInstance().getMenuCategories().get(string)).second).contains(this.selectedItem.getId())) continue;
                this.selectedCategory = (MenuCategory) ((Pair) AppCache.getInstance().getMenuCategories().get(string)).first;
            }
        }
        if (!this.selectedItem.isMustBeCustomized() && !this.selectedItem.isCombo) {
            this.showMessage(true, this.selectedItem.getId());
            return;
        }
        if (this.selectedCategory == null) {
            // As a fallback the loaded categories are searched for the item, stopping at the first
            // one that contains it.
            for (MenuCategory menuCategory : this.categoryList) {
                Iterator iterator = menuCategory.getMenuItems().iterator();
                while (iterator.hasNext()) {
                    if (!((MenuItem) iterator.next()).getId().equals(this.selectedItem.getId())) continue;
                    this.selectedCategory = menuCategory;
                    break;
                }
                if (this.selectedCategory != null) break;
            }
        }
        this.view.onItemMoved(this.selectedCategory, this.selectedItem);
    }

    /**
     * Starts a LoadMenuTask while retryCount is at most 3. Each download in the task adds one, so
     * after four failed downloads (counts 1 to 4) the next call stops retrying: it shows "No menu
     * found" when nothing is cached and otherwise builds from the cache.
     */
    public final void loadMenuFromDatabase(String s, String s2) {
        AppDatabase database = AppDatabase.getInstance();
        if (this.retryCount <= 3) {
            Executors.newSingleThreadExecutor().execute(new LoadMenuTask(this, database, s, s2));
            return;
        }
        if (!database.menuCategoryDao().hasCategories(AppCache.getInstance().getApplication().getId())) {
            this.view.onCouponApplied(AppCache.getInstance().translateOrDefault("no_menu_found", "No menu found"));
            return;
        }
        this.buildCategoryItems(database, s, s2);
    }

    @Override
    public final int indexOfCategory(MenuCategory menuCategory) {
        // Returns the item count of the category, or the number of search results when the
        // category is null.
        int n = menuCategory != null ? menuCategory.getMenuItems().size() : this.searchResults.size();
        return n;
    }

    @Override
    public final int getFavoritesCount() {
        return this.searchResults.size();
    }

    /**
     * Gets an item's JSON from the local table for this application. The text from
     * view.translateText(itemId) is used instead when no row exists, when the application key
     * equals that literal, or when the lookup throws.
     */
    public final String getItemJson(AppDatabase database, String itemId) {
        String json;
        try {
            if (!AppHelper.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {
                String applicationId = AppCache.getInstance().getApplication().getId();
                MenuItemDb menuItemDb = database.menuItemDbDao().getItem(applicationId, itemId);
                json = menuItemDb != null ? menuItemDb.data : view.translateText(itemId);
            } else {
                json = view.translateText(itemId);
            }
        } catch (Exception e) {
            json = view.translateText(itemId);
        }
        return json;
    }

    public final void storeMenuResponse(JSONObject object) {
        boolean hasStore = AppCache.getInstance().getOrderStore() != null;
        // The lists are cleared here and MenuSaveTask, on its own executor, gets the response and
        // whether an order store exists.
        Executor executor = Executors.newSingleThreadExecutor();
        this.categoryList.clear();
        this.visibleCategories.clear();
        this.excludedCategoriesByLocation.clear();
        AppDatabase database = AppDatabase.getInstance();
        executor.execute(new MenuSaveTask(this, object, database, hasStore));
    }

    /**
     * Loads the tapped item and its category from the database, then opens or adds it the same way
     * hideNoMenu does. The image is stored for the add-to-cart animation.
     */
    @Override
    public final void onItemImageClicked(ImageView imageView, MenuItem menuItem, double d) {
        // The image is kept so the add that follows can animate from it.
        this.cartAnimationTarget = imageView;
        AppDatabase appDatabase = AppDatabase.getInstance();
        String string = AppCache.getInstance().getApplication().getId();
        MenuItemEntity menuItemEntity = appDatabase.menuItemEntityDao().getItem(string, menuItem.getId());
        if (menuItemEntity != null) {
            MenuCategoryEntity categoryEntity = appDatabase.menuCategoryDao().getCategory(string, menuItemEntity.getMenuCategoryId());
            if (categoryEntity != null) {
                // The category changes only when the item's entity and its category rows are
                // found; otherwise the previous selectedCategory stays.
                this.selectedCategory = MenuCategoryEntity.Companion.toDomain(categoryEntity);
            }
            MenuItemDb menuItemDb = appDatabase.menuItemDbDao().getItem(string, menuItem.getId());
            if (menuItemDb != null) {
                this.selectedItem = AppHelper.createGson().fromJson(menuItemDb.data, MenuItem.class);
            }
        }
        // The screen is told about the item before hideNoMenu opens it or adds it to the cart.
        if (this.selectedCategory != null && this.selectedItem != null) {
            this.view.onItemAddedToCategory(this.selectedItem, this.selectedCategory, d);
            this.hideNoMenu();
        }
    }

    @Override
    public final void removeItemAt(int n) {
        // An out-of-range index is ignored.
        if (n < this.campaigns.size()) {
            this.view.onCampaignSelected(this.campaigns.get(n));
        }
    }

    @Override
    public final ArrayList<MenuItem> getMenuItems2() {
        // Returns the popular items, filtered for the current store when a store key is set.
        if (AppCache.currentStoreKey() != null) {
            return this.filterPopularItems();
        }
        return this.popularItems;
    }

    /**
     * Rebuilds the category/item pairs from the cached entity tables and passes them to
     * buildMenuCategories with the same ids.
     */
    public final void buildCategoryItems(AppDatabase appDatabase, String string, String string2) {
        String string3 = AppCache.getInstance().getApplication().getId();
        ArrayList<MenuCategoryItem> arrayList = new ArrayList<>();
        for (MenuCategoryEntity menuCategoryEntity : appDatabase.menuCategoryDao().getCategories(string3)) {
            MenuCategoryItem menuCategoryItem = new MenuCategoryItem();
            menuCategoryItem.getAttributes().setMenuCategory(MenuCategoryEntity.Companion.toDomain(menuCategoryEntity));
            menuCategoryItem.getAttributes().setMenuItems(MenuItemEntity.Companion.toDomain(appDatabase.menuItemEntityDao().getItemsByCategory(string3, menuCategoryEntity.getId())));
            arrayList.add(menuCategoryItem);
        }
        this.buildMenuCategories(string, string2, arrayList);
    }

    @Override
    public final void showErrorMessage(String string) {
        this.notes = string;
    }

    @Override
    public final int getPopularCount() {
        // Returns the number of campaigns.
        return this.campaigns.size();
    }

    @Override
    public final void showItemDetails(MenuItem menuItem) {
        boolean bl = false;
        // Finds the item's category in the filtered list; selectedCategory is left unchanged when
        // there is no match.
        for (MenuCategory menuCategory : this.filterCategories(this.categoryList)) {
            if (bl) break;
            for (MenuItem menuItem2 : menuCategory.getMenuItems()) {
                if (menuItem2.getId().equals(menuItem.getId())) {
                    this.selectedCategory = menuCategory;
                    bl = true;
                    break;
                }
            }
        }
    }

    /**
     * Loads itemId on a background thread and rebuilds selectedItem from the stored tables:
     * allergens, ingredients, sizes and modifier groups with their store exclusions, defaults and
     * visibility. With validateAndAdd the item is checked against its minimums and added or shown
     * for editing; without it, combos start component resolution and other items go to the screen.
     */
    @Override
    public final void showMessage(boolean validateAndAdd, String itemId) {
        Executor executor = Executors.newSingleThreadExecutor();
        AppDatabase appDatabase = AppDatabase.getInstance();
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                String itemJson = MenuPresenter2.this.getItemJson(appDatabase, itemId);
                if (itemJson != null && !itemJson.isEmpty()) {
                    String id = AppCache.getInstance().getApplication().getId();
                    MenuItem loadedItem = AppHelper.createGson().fromJson(itemJson, MenuItem.class);
                    ModifierValidator.prepareItem(loadedItem);
                    MenuPresenter2.this.selectedItem = loadedItem;
                    // With no category, a bare category holding only the item's category id from
                    // its entity row is used.
                    if (MenuPresenter2.this.selectedCategory == null) {
                        MenuItemEntity menuItemEntity = appDatabase.menuItemEntityDao().getItem(id, itemId);
                        MenuPresenter2.this.showSnackbar(menuItemEntity.getMenuCategoryId());
                    }
                    // Combos notify the screen first, so it can prepare for the components that
                    // load afterwards.
                    if (MenuPresenter2.this.selectedItem.isCombo) {
                        MenuPresenter2.this.view.onRefresh();
                    }
                    // The screen receives selectedItem before its allergens, ingredients and
                    // groups are filled in below; these are set on the same object.
                    MenuPresenter2.this.view.addItemToCart(MenuPresenter2.this.selectedItem);
                    LinkedList allergens = new LinkedList<>();
                    // Allergens are looked up by the item's ids, converted to the current language
                    // and sorted by display order.
                    for (AllergenDb allergenDb : appDatabase.allergenDao().getByIds(id,
                            MenuPresenter2.this.selectedItem.getAllergensIds().toArray(new String[MenuPresenter2.this.selectedItem.getAllergensIds().size()]))) {
                        allergens.add(AllergenCdn.convert(AppHelper.createGson().fromJson(allergenDb.data, AllergenCdn.class), LanguageManager.getInstance().getLanguage()));
                    }
                    Collections.sort(allergens, new AllergenAttributesOrderComparator());
                    MenuPresenter2.this.selectedItem.setAllergens(allergens);
                    LinkedList ingredients = new LinkedList<>();
                    // Ingredients are keyed by ingredient id. Each stored ingredient is converted
                    // and then given the id of the item's own entry, so it carries the per-item id
                    // rather than the catalogue id.
                    HashMap ingredientsById = new HashMap<>();
                    for (Ingredient ingredient : MenuPresenter2.this.selectedItem.getIngredientIds()) {
                        ingredientsById.put(ingredient.getIngredientId(), ingredient);
                    }
                    for (IngredientDb ingredientDb : appDatabase.ingredientDao().getByIds(id, (String[]) ingredientsById.keySet().toArray(new String[ingredientsById.size()]))) {
                        IngredientCdn ingredientCdn = AppHelper.createGson().fromJson(ingredientDb.data, IngredientCdn.class);
                        Ingredient ingredient = IngredientCdn.convert(ingredientCdn, LanguageManager.getInstance().getLanguage());
                        ingredient.setId(((Ingredient) ingredientsById.get(ingredientCdn.getId())).getId());
                        ingredients.add(ingredient);
                    }
                    Collections.sort(ingredients, new IngredientAttributesOrderComparator());
                    MenuPresenter2.this.selectedItem.setIngredients(ingredients);
                    ModifierGroup sizes = new ModifierGroup();
                    LinkedList groups = new LinkedList<>();
                    HashMap groupsById = new HashMap<>();
                    new HashMap<>();
                    for (ModifierGroup modifierGroup : MenuPresenter2.this.selectedItem.getModifierGroupIds()) {
                        groupsById.put(modifierGroup.getId(), modifierGroup);
                    }
                    for (ModifierGroupDb modifierGroupDb : appDatabase.modifierGroupDao().getByIds(id, (String[]) groupsById.keySet().toArray(new String[groupsById.size()]))) {
                        ModifierGroupCdn groupCdn = AppHelper.createGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);
                        ModifierValidator.prepareGroup(groupCdn);
                        LinkedList modifierItems = new LinkedList<>();
                        ArrayList<ModifierItem> modifiers = ((ModifierGroup) groupsById.get(groupCdn.getId())).getModifiers();
                        ArrayList modifierIds = new ArrayList<>();
                        // The excluded ids combine the item group's excludeModifiers numbers,
                        // turned to text, with the ids of the modifiers produced by mapping the
                        // group through StoreModifierFilter(store, 3) and flattening.
                        ArrayList<Integer> excludeModifiers = ((ModifierGroup) groupsById.get(groupCdn.getId())).getExcludeModifiers();
                        HashSet excludedIds = new HashSet<>();
                        for (Integer excludeModifier : excludeModifiers) {
                            excludedIds.add(String.valueOf(excludeModifier));
                        }
                        Store store = AppCache.getInstance().getOrderStore();
                        ListSource source = ListSource.of(Arrays.asList(new ModifierGroup[]{(ModifierGroup) groupsById.get(groupCdn.getId())}));
                        StoreModifierFilter storeFilter = new StoreModifierFilter(store, 3);
                        ListSource mapped = new MappedSource<>(source, storeFilter).flatten();
                        Transform excludedFilter = modifier -> ((ModifierItem) modifier).getId();
                        excludedIds.addAll((List) new MappedSource<>(mapped, excludedFilter).materialize().first());
                        HashMap displayOrders = new HashMap<>();
                        // Each modifier that is not excluded keeps its position in the item's own
                        // list as its display order. For [a, b, c] with b excluded, a gets 0 and c
                        // gets 2, so the later sort follows the item's order.
                        for (ModifierItem modifier : modifiers) {
                            if (!excludedIds.contains(modifier.getId())) {
                                modifierIds.add(modifier.getId());
                                displayOrders.put(modifier.getId(), modifiers.indexOf(modifier));
                            }
                        }
                        for (ModifierItemDb modifierItemDb : appDatabase.modifierItemDao().getByIds(id, (String[]) modifierIds.toArray(new String[modifierIds.size()]))) {
                            ModifierItem modifierItem = ModifierItemCdn.convert(AppHelper.createGson()
                                    .fromJson(modifierItemDb.data, ModifierItemCdn.class), LanguageManager.getInstance().getLanguage());
                            // A modifier starts selected when its own minimum is 1.
                            modifierItem.getAttributes().setSelected(modifierItem.getAttributes().getMinimum() == 1);
                            if (displayOrders.containsKey(modifierItem.getId()) && displayOrders.get(modifierItem.getId()) != null) {
                                modifierItem.getAttributes().setDisplayOrder((Integer) displayOrders.get(modifierItem.getId()));
                            }
                            boolean excludedAtStore;
                            if (store != null) {
                                ListSource locations = ListSource.of(modifierItem.getAttributes().getExcludedLocations());
                                StoreModifierFilter locationFilter = new StoreModifierFilter(store, 4);
                                // FirstMatch over the modifier's excluded locations with
                                // StoreModifierFilter(store, 4) yields a Boolean; true leaves the
                                // modifier out of the group.
                                excludedAtStore = (Boolean) new FirstMatch<>(locations, locationFilter).first();
                            } else {
                                excludedAtStore = false;
                            }
                            if (!excludedAtStore) {
                                modifierItems.add(modifierItem);
                            }
                        }
                        Collections.sort(modifierItems, new ModifierItemAttributesOrderComparator());
                        ModifierGroup group = ModifierGroupCdn.convert(groupCdn, LanguageManager.getInstance().getLanguage());
                        ModifierGroup itemGroup = (ModifierGroup) groupsById.get(group.getId());
                        // The item's own group entry overrides the catalogue limits, display
                        // order, free count, defaults and visibility rule.
                        if (itemGroup != null) {
                            group.getAttributes().setMinimum(itemGroup.getMin());
                            group.getAttributes().setMaximum(itemGroup.getMax());
                            group.getAttributes().setDisplayOrder(itemGroup.getDisplayOrder());
                            group.getAttributes().setFreeModifiersCount(itemGroup.getFreeModifiersCount());
                            group.setDefaultModifiers(new ArrayList<>(itemGroup.getDefaultModifiers()));
                            group.getAttributes().setVisibilityConfig(itemGroup.getVisibilityConfig());
                        }
                        group.setModifierItems(modifierItems);
                        // Default modifiers, matched by id ignoring case, start selected with
                        // quantity 1.
                        for (ModifierItem modifierItem : group.getModifierItems()) {
                            for (String defaultModifier : group.getDefaultModifiers()) {
                                if (modifierItem.getId().equalsIgnoreCase(defaultModifier)) {
                                    modifierItem.getAttributes().setQuantity(1);
                                    modifierItem.getAttributes().setSelected(true);
                                }
                            }
                        }
                        // A group of the SIZES type becomes the sizes group (the last one wins if
                        // there are several); every other group joins the list.
                        if (modifierGroupDb.type == ModifierGroupType.SIZES.getValue()) {
                            sizes = group;
                        } else {
                            groups.add(group);
                        }
                    }
                    MenuPresenter2.this.selectedItem.setSizes(sizes);
                    Collections.sort(groups, new ModifierGroupAttributesOrderComparator());
                    MenuPresenter2.this.selectedItem.setModifierGroups(groups);
                    MenuPresenter2 presenter = MenuPresenter2.this;
                    // Groups that ended up with no modifiers are dropped.
                    LinkedList<ModifierGroup> nonEmptyGroups = new LinkedList<>();
                    for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                        if (group.getModifierItems().size() > 0) {
                            nonEmptyGroups.add(group);
                        }
                    }
                    if (o_2.c(presenter.selectedItem) > 0) {
                        ((ModifierItem) p.b(presenter.selectedItem, 0)).getAttributes().setSelected(true);
                    }
                    presenter.selectedItem.setModifierGroups(nonEmptyGroups);
                    for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                        Set<String> defaultModifiers = group.getDefaultModifiers();
                        // Groups with a minimum above 0 get their defaults selected, in list
                        // order, up to the maximum. Without defaults, a minimum of exactly 1
                        // selects the first modifier.
                        if (group.getModifierItems().size() > 0 && group.getAttributes().getMinimum() > 0) {
                            if (defaultModifiers.size() > 0) {
                                int selectedCount = 0;
                                for (int i = 0; i < group.getModifierItems().size(); i++) {
                                    ModifierItem modifierItem = group.getModifierItems().get(i);
                                    if (selectedCount < group.getAttributes().getMaximum()
                                            && defaultModifiers.contains(modifierItem.getId())) {
                                        group.getModifierItems().get(i).getAttributes().setSelected(true);
                                        selectedCount++;
                                    }
                                }
                                continue;
                            }
                            if (group.getAttributes().getMinimum() == 1) {
                                group.getModifierItems().get(0).getAttributes().setSelected(true);
                            }
                        }
                    }
                    // Sets the initial sizes visibility by the same rule as
                    // updateModifierVisibility, except that every group matching the rule is
                    // applied, so the last match decides.
                    VisibilityConfig sizeConfig = presenter.selectedItem.getSizes().getAttributes().getVisibilityConfig();
                    if (sizeConfig != null) {
                        List<VisibilityConfigRule> rules = sizeConfig.getRules();
                        if (rules != null && rules.size() > 0) {
                            VisibilityConfigRule rule = rules.get(0);
                            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                                    if (!presenter.selectedItem.getSizes().getId().equals(group.getId())
                                            && rule.getTargetId().equals(group.getId()) && rule.getTargetIs() != null
                                            && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int selectedCount = 0;
                                        for (ModifierItem modifierItem : group.getModifierItems()) {
                                            if (modifierItem.getAttributes().isSelected()) {
                                                selectedCount++;
                                            }
                                        }
                                        VisibilityConfig config = presenter.selectedItem.getSizes().getAttributes().getVisibilityConfig();
                                        if (selectedCount > 0) {
                                            config.setInitialValue("");
                                            continue;
                                        }
                                        config.setInitialValue("hidden");
                                    }
                                }
                            }
                        }
                    }
                    // First visibility pass for each group. Unlike updateModifierVisibility, a
                    // rule that reaches the end of the loop hides the group: for example a
                    // selected "modifier" target with a targetIs other than "selected", an
                    // unselected non-empty target, or a target group with nothing selected.
                    for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                        VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                        if (config == null) continue;
                        List<VisibilityConfigRule> rules = config.getRules();
                        if (rules == null || rules.size() <= 0) continue;
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() == null) continue;
                        if (!rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            if (!rule.getTargetType().equalsIgnoreCase("modifier")) {
                                continue;
                            }
                            HashSet selectedIds = new HashSet<>();
                            Iterator iterator = androidx.activity.result.d_2.g(presenter.selectedItem);
                            while (iterator.hasNext()) {
                                ModifierItem modifierItem = (ModifierItem) iterator.next();
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedIds.add(modifierItem.getId());
                                    break;
                                }
                            }
                            for (ModifierGroup otherGroup : presenter.selectedItem.getModifierGroups()) {
                                if (!group.getId().equals(otherGroup.getId())) {
                                    for (ModifierItem modifierItem : otherGroup.getModifierItems()) {
                                        if (modifierItem.getAttributes().isSelected()) {
                                            selectedIds.add(modifierItem.getId());
                                        }
                                    }
                                }
                            }
                            if (rule.getTargetId() != null && selectedIds.contains(rule.getTargetId())) {
                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    group.getAttributes().getVisibilityConfig().setInitialValue("");
                                    continue;
                                }
                            } else if (rule.getTargetId() == null || rule.getTargetId().isEmpty()) {
                                continue;
                            }
                        } else {
                            // When the rule targets the sizes group, the selected count of the
                            // entries from d_2.g sets the value. Because the sizes group is not in
                            // the modifier group list, no target is found below and that value
                            // stays.
                            if (!group.getId().equals(presenter.selectedItem.getSizes().getId())
                                    && rule.getTargetId().equals(presenter.selectedItem.getSizes().getId())
                                    && rule.getTargetIs() != null
                                    && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                Iterator iterator = androidx.activity.result.d_2.g(presenter.selectedItem);
                                int selectedCount = 0;
                                while (iterator.hasNext()) {
                                    if (((ModifierItem) iterator.next()).getAttributes().isSelected()) {
                                        selectedCount++;
                                    }
                                }
                                VisibilityConfig groupConfig = group.getAttributes().getVisibilityConfig();
                                if (selectedCount > 0) {
                                    groupConfig.setInitialValue("");
                                } else {
                                    groupConfig.setInitialValue("hidden");
                                }
                            }
                            ModifierGroup target = null;
                            for (ModifierGroup otherGroup : presenter.selectedItem.getModifierGroups()) {
                                if (!group.getId().equals(otherGroup.getId()) && rule.getTargetId().equals(otherGroup.getId())) {
                                    target = otherGroup;
                                    break;
                                }
                            }
                            if (target == null) {
                                continue;
                            }
                            if (rule.getTargetIs() == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                                continue;
                            }
                            int selectedCount = 0;
                            for (ModifierItem modifierItem : target.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedCount++;
                                }
                            }
                            if (selectedCount > 0) {
                                group.getAttributes().getVisibilityConfig().setInitialValue("");
                                continue;
                            }
                        }
                        group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                    }
                    // Validation mode checks the visible groups' minimums: all met adds the item
                    // to the cart; otherwise the message is shown and the item opens for editing
                    // through onItemMoved.
                    if (validateAndAdd) {
                        ArrayList<ModifierGroup> visibleGroups = new ArrayList<>();
                        for (ModifierGroup group : presenter.selectedItem.getModifierGroups()) {
                            VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                            if (config != null && config.getInitialValue() != null
                                    && config.getInitialValue().equalsIgnoreCase("hidden")) {
                                continue;
                            }
                            visibleGroups.add(group);
                        }
                        boolean invalid = false;
                        for (ModifierGroup group : visibleGroups) {
                            int selectedCount = 0;
                            for (ModifierItem modifierItem : group.getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedCount = com.google.android.material.datepicker.ScreenHelpers.a(modifierItem, selectedCount);
                                }
                            }
                            if (selectedCount < group.getAttributes().getMinimum()) {
                                presenter.view.onCouponRemoved(AppCache.getInstance()
                                        .translateOrDefault("modifier_minimum_limit",
                                                "Minimum number of extras (x) not reached for (y)")
                                        .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                                        .replace("(y)", group.getAttributes().getName()));
                                invalid = true;
                                break;
                            }
                        }
                        if (!invalid) {
                            presenter.addCartItem();
                            return;
                        }
                        presenter.view.onItemMoved(presenter.selectedCategory, presenter.selectedItem);
                        return;
                    }
                    MenuItem menuItem = presenter.selectedItem;
                    // A combo with entries clears its recorded component choices and hands
                    // selectedItem to ComboModifierResolver on another executor; any other item is
                    // sent as JSON through onSearchChanged and then shown.
                    if (menuItem.isCombo && !menuItem.combo.isEmpty()) {
                        presenter.selectedComponentIndexes.clear();
                        Executors.newSingleThreadExecutor().execute(new ComboModifierResolver(presenter));
                    } else {
                        presenter.view.onSearchChanged(new Gson().toJson(presenter.selectedItem));
                        presenter.view.onItemCategoryChanged(presenter.selectedCategory, presenter.selectedItem);
                    }
                } else {
                    // An item with no stored JSON reports that it is no longer available.
                    MenuPresenter2.this.view.onCouponApplied(AppCache.getInstance().translate("item_no_longer_available"));
                }
            }
        });
    }

    @Override
    public final void bindCategoryHolder(int n, MenuCategoryViewHolder menuCategoryViewHolder2, boolean bl) {
        // When visibleCategories is empty, filterCategories refills it first, so n indexes the
        // same list getCategoryCount measured.
        List<MenuCategory> list = this.visibleCategories.isEmpty() ? this.filterCategories(this.categoryList) : this.visibleCategories;
        menuCategoryViewHolder2.bindCategory(list.get(n), bl);
    }

    /**
     * Returns the modifier count of the given group, or the total over all of selectedItem's
     * groups when it is null: groups of 3 and 4 give 7.
     */
    @Override
    public final int indexOfModifierGroup(ModifierGroup modifierGroup) {
        int n = 0;
        if (modifierGroup != null) {
            return modifierGroup.getModifierItems().size();
        }
        Iterator<ModifierGroup> iterator = this.selectedItem.getModifierGroups().iterator();
        while (iterator.hasNext()) {
            n += iterator.next().getModifierItems().size();
        }
        return n;
    }

    @Override
    public final void bindFavoriteHolder(int n, MenuFavoriteViewHolder menuFavoriteViewHolder2) {
        ArrayList<String> arrayList = new ArrayList<>();
        AppDatabase appDatabase = AppDatabase.getInstance();
        // The store-filtered list is used when a store key is set and the list is non-empty with
        // size at least n; a one-entry list asked for n = 1 gives its first entry. In every other
        // case favorites.get(n) is used.
        Favorite favorite = AppCache.currentStoreKey() != null && !this.filteredFavorites.isEmpty() && this.filteredFavorites.size() >= n ? (this.filteredFavorites.size() == 1 && n == 1 ? this.filteredFavorites.get(0) : this.filteredFavorites.get(n)) : this.favorites.get(n);
        String string = this.getItemJson(appDatabase, favorite.getAttributes().getItemId());
        if (string != null) {
            if (string.isEmpty()) return;
            try {
                this.parsedItem = new Gson().fromJson(string, MenuItem.class);
                // Out-of-stock locations, the list price and the price at the order store (or the
                // default price without one) come from the stored item JSON, not from the
                // favourite.
                arrayList.addAll(this.parsedItem.getOutOfStockLocations());
                if (AppCache.currentStoreKey() == null) {
                    favorite = this.favorites.get(n);
                    double d = this.parsedItem.getListPrice();
                    double itemPrice = this.parsedItem.getPrice(null);
                    menuFavoriteViewHolder2.bindFavorite(favorite, arrayList, d, itemPrice);
                } else {
                    this.locationId = AppCache.getInstance().getOrderStore().getId();
                    favorite = this.filteredFavorites.get(n);
                    double d = this.parsedItem.getListPrice();
                    double itemPrice = this.parsedItem.getPrice(this.locationId);
                    menuFavoriteViewHolder2.bindFavorite(favorite, arrayList, d, itemPrice);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Same filter as filterPopularItems, applied to favourites by their item ids.
     */
    public final ArrayList<Favorite> filterFavorites() {
        if (AppCache.currentStoreKey() != null) {
            this.filteredFavorites.clear();
            String string = AppCache.currentStoreKey() != null ? AppCache.currentStoreKey() : "";
            AppDatabase appDatabase = AppDatabase.getInstance();
            for (Favorite favorite : this.favorites) {
                String string2 = this.getItemJson(appDatabase, favorite.getAttributes().getItemId());
                if (string2 != null) {
                    if (string2.isEmpty()) continue;
                    try {
                        this.parsedItem = AppHelper.createGson().fromJson(string2, MenuItem.class);
                        if (this.parsedItem.getExcludedLocations().contains(string)) continue;
                        this.filteredFavorites.add(favorite);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        return this.filteredFavorites;
    }

    @Override
    public final void addItem(MenuItem menuItem) {
        // Replaces the opened item; removeItem does the same.
        this.selectedItem = menuItem;
    }

    @Override
    public final ArrayList<MenuItem> getPopularItems() {
        // Returns the recent items, filtered for the current store when a store key is set.
        MenuPresenter2 menuPresenter2 = this;
        if (AppCache.currentStoreKey() != null) {
            ArrayList<MenuItem> arrayList = menuPresenter2.filterRecentItems();
            return arrayList;
        }
        ArrayList<MenuItem> arrayList = menuPresenter2.recentItems;
        return arrayList;
    }

    @Override
    public final void showCategory(MenuCategory menuCategory) {
        this.selectedCategory = menuCategory;
    }

    @Override
    public final void removeItem(MenuItem menuItem) {
        this.selectedItem = menuItem;
    }

    /**
     * Sums unit price × quantity over the cart: 4.0 × 2 plus 3.0 × 1 gives 11.0. The -1 suppresses
     * the group callbacks, but each item's onAmountChanged still reaches the screen.
     */
    @Override
    public final double getTotal() {
        double d = 0.0;
        List<MenuItem> list = AppCache.getInstance().getCartMenuItems();
        for (MenuItem menuItem : list) {
            d += this.getItemPrice(menuItem, -1) * menuItem.getAttributes().getQuantity();
        }
        return d;
    }

    @Override
    public final MenuItem getCurrentItem() {
        return this.selectedItem;
    }

    @Override
    public final void bindRecentHolder(int n, MenuRecentViewHolder menuRecentViewHolder2) {
        ArrayList<String> arrayList = new ArrayList<>();
        AppDatabase appDatabase = AppDatabase.getInstance();
        MenuItem menuItem;
        // Same row choice as bindFavoriteHolder: a one-entry filtered list asked for n = 1 gives
        // its first entry.
        if (AppCache.currentStoreKey() != null && this.filteredRecentItems.size() != 0) {
            if (this.filteredRecentItems.size() == 1 && n == 1) {
                menuItem = this.filteredRecentItems.get(0);
            } else {
                menuItem = this.filteredRecentItems.get(n);
            }
        } else {
            menuItem = this.recentItems.get(n);
        }
        String string = this.getItemJson(appDatabase, menuItem.getId());
        if (string != null) {
            if (string.isEmpty()) return;

            try {
                this.parsedItem = AppHelper.createGson().fromJson(string, MenuItem.class);
                arrayList.addAll(this.parsedItem.getOutOfStockLocations());

                if (AppCache.currentStoreKey() == null) {
                    menuItem = this.recentItems.get(n);
                    double d = this.parsedItem.getListPrice();
                    double itemPrice = this.parsedItem.getPrice(null);
                    menuRecentViewHolder2.bindItem(menuItem, arrayList, d, itemPrice);
                } else {
                    this.locationId = AppCache.getInstance().getOrderStore().getId();
                    menuItem = this.filteredRecentItems.get(n);
                    double d = this.parsedItem.getListPrice();
                    double itemPrice = this.parsedItem.getPrice(this.locationId);
                    menuRecentViewHolder2.bindItem(menuItem, arrayList, d, itemPrice);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final MenuCategory getCurrentCategory() {
        return this.selectedCategory;
    }

    /**
     * bl means the box is checked. A checked box clears the removed flag, which matches
     * bindIngredientHolder.
     */
    @Override
    public final void setIngredientChecked(boolean bl, Ingredient ingredient) {
        // The price is recalculated so the screen's total follows the change.
        ingredient.getAttributes().setSelected(!bl);
        this.getItemPrice(this.selectedItem, -1);
    }

    @Override
    public final void bindPopularHolder(int n, MenuPopularViewHolder menuPopularViewHolder2) {
        ArrayList<String> arrayList = new ArrayList<>();
        AppDatabase appDatabase = AppDatabase.getInstance();
        // Same row choice as the favourite and recent binders, over the popular lists.
        MenuItem menuItem = AppCache.currentStoreKey() != null && !this.filteredPopularItems.isEmpty() && this.filteredPopularItems.size() >= n
                ? (this.filteredPopularItems.size() == 1 && n == 1
                    ? this.filteredPopularItems.get(0)
                    : this.filteredPopularItems.get(n))
                : this.popularItems.get(n);
        String string = this.getItemJson(appDatabase, menuItem.getId());
        if (string != null) {
            if (string.isEmpty()) return;

            try {
                this.parsedItem = AppHelper.createGson().fromJson(string, MenuItem.class);
                arrayList.addAll(this.parsedItem.getOutOfStockLocations());

                if (AppCache.currentStoreKey() == null) {
                    menuItem = this.popularItems.get(n);
                    double d = this.parsedItem.getListPrice();
                    double itemPrice = this.parsedItem.getPrice(null);
                    menuPopularViewHolder2.bindItem(menuItem, arrayList, d, itemPrice);
                } else {
                    this.locationId = AppCache.getInstance().getOrderStore().getId();
                    menuItem = this.filteredPopularItems.get(n);
                    double d = this.parsedItem.getListPrice();
                    double itemPrice = this.parsedItem.getPrice(this.locationId);
                    menuPopularViewHolder2.bindItem(menuItem, arrayList, d, itemPrice);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void clearSelectionAll() {
        // Sends the first category, which requires categoryList to be non-empty.
        this.view.onCategoryClicked(this.categoryList.get(0));
    }

    @Override
    public final List<Campaign> getCampaigns() {
        return this.campaigns;
    }

    /**
     * Returns the number of popular items, filtered for the current store when a store key is set.
     */
    @Override
    public final int getQuantity2() {
        if (AppCache.currentStoreKey() != null) {
            return this.filterPopularItems().size();
        }
        return this.popularItems.size();
    }

    /**
     * true adds one to the item quantity; false removes one but never below 1, so 3 becomes 2 and
     * 1 stays 1. The screen then gets the new quantity and the new total.
     */
    @Override
    public final void setRefreshing(boolean bl) {
        if (!bl && this.selectedItem.getAttributes().getQuantity() != 1) {
            this.selectedItem.getAttributes().setQuantity(this.selectedItem.getAttributes().getQuantity() - 1);
        } else if (bl) {
            this.selectedItem.getAttributes().setQuantity(this.selectedItem.getAttributes().getQuantity() + 1);
        }
        this.view.onTabSelected(this.selectedItem.getAttributes().getQuantity());
        this.getItemPrice(this.selectedItem, -1);
    }

    @Override
    public final String getSearchText() {
        return this.comboId;
    }

    @Override
    public final void bindCouponHolder(int n, MenuCouponViewHolder menuCouponViewHolder2) {
        Campaign campaign = this.campaigns.get(n);
        menuCouponViewHolder2.container.setOnClickListener(new MenuCouponClickListener(menuCouponViewHolder2));
        menuCouponViewHolder2.name.setText(campaign.getAttributes().getName());
        if (campaign.getAttributes().getDescription() == null || campaign.getAttributes().getDescription().isEmpty()) {
            // An empty description is made INVISIBLE (4), which keeps its space in the layout.
            menuCouponViewHolder2.desc.setVisibility(4);
        } else {
            menuCouponViewHolder2.desc.setText(campaign.getAttributes().getDescription());
            menuCouponViewHolder2.desc.setVisibility(0);
        }
    }

    @Override
    public final void moveItemToCategory(MenuCategory menuCategory, MenuItem menuItem) {
        // With no category given, the first visible category containing the item is used; the
        // screen may still receive null.
        if (menuCategory == null) {
            for (MenuCategory menuCategory2 : this.filterCategories(this.categoryList)) {
                for (MenuItem menuItem2 : menuCategory2.getMenuItems()) {
                    if (menuItem2.getId().equals(menuItem.getId())) {
                        menuCategory = menuCategory2;
                        break;
                    }
                }
                if (menuCategory != null) {
                    break;
                }
            }
        }
        this.view.onItemMoved(menuCategory, menuItem);
    }

    /**
     * True when n is at least the group maximum (n > maximum − 1): with maximum 3, n = 3 gives
     * true and n = 2 gives false.
     */
    @Override
    public final boolean isModifierGroupValid(ModifierGroup modifierGroup, int n) {
        return modifierGroup.getAttributes().getMaximum() - 1 < n;
    }

    @Override
    public final void setSearchQueryChanged(int n) {
        // Chooses which combo entry the combo edit methods work on.
        this.comboIndex = n;
    }

    /**
     * Builds a fully loaded item for an id on the calling thread and returns it, or null when no
     * JSON is stored or any step throws. Unlike showMessage, modifier ids come from the stored
     * group and the store-location filters are not applied.
     */
    @Override
    public final MenuItem findItemByName(String string) {
        AppDatabase appDatabase = AppDatabase.getInstance();
        String string2 = this.getItemJson(appDatabase, string);
        if (string2 != null && !string2.isEmpty()) {
            try {
                String string3 = AppCache.getInstance().getApplication().getId();
                MenuItem menuItem = AppHelper.createGson().fromJson(string2, MenuItem.class);
                ModifierValidator.prepareItem(menuItem);
                LinkedList allergens = new LinkedList<>();
                for (AllergenDb allergenDb : appDatabase.allergenDao()
                        .getByIds(string3, menuItem.getAllergensIds().toArray(new String[menuItem.getAllergensIds().size()]))) {
                    allergens.add(AllergenCdn.convert(AppHelper.createGson().fromJson(allergenDb.data, AllergenCdn.class), LanguageManager.getInstance().getLanguage()));
                }
                Collections.sort(allergens, new AllergenOrderComparator());
                menuItem.setAllergens(allergens);
                LinkedList ingredients = new LinkedList<>();
                ArrayList ingredientIds = new ArrayList<>();
                for (Ingredient ingredient : menuItem.getIngredientIds()) {
                    // Ingredient ids come from each entry's getId.
                    ingredientIds.add(ingredient.getId());
                }
                for (IngredientDb ingredientDb : appDatabase.ingredientDao().getByIds(string3, (String[]) ingredientIds.toArray(new String[ingredientIds.size()]))) {
                    ingredients.add(IngredientCdn.convert(AppHelper.createGson().fromJson(ingredientDb.data, IngredientCdn.class), LanguageManager.getInstance().getLanguage()));
                }
                Collections.sort(ingredients, new IngredientOrderComparator());
                menuItem.setIngredients(ingredients);
                ModifierGroup sizes = new ModifierGroup();
                LinkedList groups = new LinkedList<>();
                HashMap groupsById = new HashMap<>();
                for (ModifierGroup modifierGroup : menuItem.getModifierGroupIds()) {
                    groupsById.put(modifierGroup.getId(), modifierGroup);
                }
                for (ModifierGroupDb modifierGroupDb : appDatabase.modifierGroupDao().getByIds(string3, (String[]) groupsById.keySet().toArray(new String[groupsById.size()]))) {
                    ModifierGroupCdn groupCdn = AppHelper.createGson().fromJson(modifierGroupDb.data, ModifierGroupCdn.class);
                    ModifierValidator.prepareGroup(groupCdn);
                    LinkedList modifierItems = new LinkedList<>();
                    for (ModifierItemDb modifierItemDb : appDatabase.modifierItemDao()
                            .getByIds(string3, groupCdn.getAttributes().getModifiers()
                                    .toArray(new String[groupCdn.getAttributes().getModifiers().size()]))) {
                        ModifierItem modifierItem = ModifierItemCdn.convert(AppHelper.createGson()
                                .fromJson(modifierItemDb.data, ModifierItemCdn.class), LanguageManager.getInstance().getLanguage());
                        // A modifier starts selected when its own minimum is 1.
                        modifierItem.getAttributes().setSelected(modifierItem.getAttributes().getMinimum() == 1);
                        modifierItems.add(modifierItem);
                    }
                    Collections.sort(modifierItems, new ModifierItemOrderComparator());
                    ModifierGroup group = ModifierGroupCdn.convert(groupCdn, LanguageManager.getInstance().getLanguage());
                    ModifierGroup itemGroup = (ModifierGroup) groupsById.get(group.getId());
                    if (itemGroup != null) {
                        group.getAttributes().setMinimum(itemGroup.getMin());
                        group.getAttributes().setMaximum(itemGroup.getMax());
                        group.getAttributes().setDisplayOrder(itemGroup.getDisplayOrder());
                        group.getAttributes().setFreeModifiersCount(itemGroup.getFreeModifiersCount());
                        group.setDefaultModifiers(new ArrayList<>(itemGroup.getDefaultModifiers()));
                        group.getAttributes().setVisibilityConfig(itemGroup.getVisibilityConfig());
                    }
                    // Excluded ids are compared as text ignoring case, so an excluded 15 removes
                    // modifier "15".
                    int n2 = modifierItems.size();
                    ArrayList allowedItems = new ArrayList<>();
                    for (int i = 0; i < n2; ++i) {
                        boolean excluded = false;
                        for (int j = 0; j < group.getExcludeModifiers().size(); j++) {
                            if (((ModifierItem) modifierItems.get(i)).getId()
                                    .equalsIgnoreCase(String.valueOf(group.getExcludeModifiers().get(j)))) {
                                excluded = true;
                                break;
                            }
                        }
                        if (!excluded) {
                            allowedItems.add((ModifierItem) modifierItems.get(i));
                        }
                    }
                    // Only the items that are not excluded are stored in the group.
                    group.setModifierItems(new LinkedList(allowedItems));
                    // A group of the SIZES type becomes the sizes group; the rest are listed and
                    // later sorted by attribute display order.
                    if (modifierGroupDb.type == ModifierGroupType.SIZES.getValue()) {
                        sizes = group;
                    } else {
                        groups.add(group);
                    }
                }
                menuItem.setSizes(sizes);
                Collections.sort(groups, new ModifierGroupOrderComparator());
                menuItem.setModifierGroups(groups);
                LinkedList nonEmptyGroups = new LinkedList<>();
                for (ModifierGroup group : menuItem.getModifierGroups()) {
                    if (group.getModifierItems().size() > 0) {
                        nonEmptyGroups.add(group);
                    }
                }
                Collections.sort(nonEmptyGroups, new ModifierGroupPositionComparator());
                // The first size starts selected when there are any.
                if (menuItem.getSizes().getModifierItems().size() > 0) {
                    menuItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);
                }
                menuItem.setModifierGroups(nonEmptyGroups);
                for (ModifierGroup group : menuItem.getModifierGroups()) {
                    Set<String> defaultModifiers = group.getDefaultModifiers();
                    if (group.getModifierItems().size() > 0 && group.getAttributes().getMinimum() > 0) {
                        if (defaultModifiers.size() > 0) {
                            int selectedCount = 0;
                            for (int i = 0; i < group.getModifierItems().size(); i++) {
                                ModifierItem modifierItem = group.getModifierItems().get(i);
                                if (selectedCount < group.getAttributes().getMaximum() && defaultModifiers.contains(modifierItem.getId())) {
                                    group.getModifierItems().get(i).getAttributes().setSelected(true);
                                    selectedCount++;
                                }
                            }
                            continue;
                        }
                        if (group.getAttributes().getMinimum() == 1) {
                            group.getModifierItems().get(0).getAttributes().setSelected(true);
                        }
                    }
                }
                VisibilityConfig sizeConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
                if (sizeConfig != null) {
                    List<VisibilityConfigRule> rules = sizeConfig.getRules();
                    if (rules != null && rules.size() > 0) {
                        VisibilityConfigRule rule = rules.get(0);
                        if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                            for (ModifierGroup group : menuItem.getModifierGroups()) {
                                if (!menuItem.getSizes().getId().equals(group.getId())
                                        && rule.getTargetId().equals(group.getId()) && rule.getTargetIs() != null
                                        && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    int selectedCount = 0;
                                    for (ModifierItem modifierItem : group.getModifierItems()) {
                                        if (modifierItem.getAttributes().isSelected()) {
                                            selectedCount++;
                                        }
                                    }
                                    if (selectedCount > 0) {
                                        menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                        continue;
                                    }
                                    menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            }
                        }
                    }
                }
                for (ModifierGroup group : menuItem.getModifierGroups()) {
                    VisibilityConfig config = group.getAttributes().getVisibilityConfig();
                    if (config == null) continue;
                    List<VisibilityConfigRule> rules = config.getRules();
                    if (rules == null || rules.size() <= 0) continue;
                    VisibilityConfigRule rule = rules.get(0);
                    if (rule.getTargetType() == null) continue;
                    if (!rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                        if (!rule.getTargetType().equalsIgnoreCase("modifier")) {
                            continue;
                        }
                        // For "modifier" rules, the first selected size counts as selected along
                        // with the selected modifiers of the other groups.
                        HashSet selectedIds = new HashSet<>();
                        for (ModifierItem modifierItem : menuItem.getSizes().getModifierItems()) {
                            if (modifierItem.getAttributes().isSelected()) {
                                selectedIds.add(modifierItem.getId());
                                break;
                            }
                        }
                        for (ModifierGroup otherGroup : menuItem.getModifierGroups()) {
                            if (!group.getId().equals(otherGroup.getId())) {
                                for (ModifierItem modifierItem : otherGroup.getModifierItems()) {
                                    if (modifierItem.getAttributes().isSelected()) {
                                        selectedIds.add(modifierItem.getId());
                                    }
                                }
                            }
                        }
                        // As in showMessage, rules that reach the end of the loop hide the group.
                        if (rule.getTargetId() != null && selectedIds.contains(rule.getTargetId())) {
                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                group.getAttributes().getVisibilityConfig().setInitialValue("");
                                continue;
                            }
                        } else if (rule.getTargetId() == null || rule.getTargetId().isEmpty()) {
                            continue;
                        }
                    } else {
                        if (!group.getId().equals(menuItem.getSizes().getId())
                                && rule.getTargetId().equals(menuItem.getSizes().getId())
                                && rule.getTargetIs() != null
                                && rule.getTargetIs().equalsIgnoreCase("selected")) {
                            int selectedCount = 0;
                            for (ModifierItem modifierItem : menuItem.getSizes().getModifierItems()) {
                                if (modifierItem.getAttributes().isSelected()) {
                                    selectedCount++;
                                }
                            }
                            if (selectedCount > 0) {
                                group.getAttributes().getVisibilityConfig().setInitialValue("");
                            } else {
                                group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                            }
                        }
                        ModifierGroup target = null;
                        for (ModifierGroup otherGroup : menuItem.getModifierGroups()) {
                            if (!group.getId().equals(otherGroup.getId()) && rule.getTargetId().equals(otherGroup.getId())) {
                                target = otherGroup;
                                break;
                            }
                        }
                        if (target == null) {
                            continue;
                        }
                        if (rule.getTargetIs() == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                            continue;
                        }
                        int selectedCount = 0;
                        for (ModifierItem modifierItem : target.getModifierItems()) {
                            if (modifierItem.getAttributes().isSelected()) {
                                selectedCount++;
                            }
                        }
                        if (selectedCount > 0) {
                            group.getAttributes().getVisibilityConfig().setInitialValue("");
                            continue;
                        }
                    }
                    group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                }
                return menuItem;
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public final void setPersistedWait(boolean bl) {
        // Decides whether selectDefaultComponents keeps existing selections.
        this.defaultSelection = bl;
    }

    @Override
    public final int getCategoryCount() {
        // Returns the number of visible categories, refiltered first when the list is empty.
        return (this.visibleCategories.isEmpty() ? this.filterCategories(this.categoryList) : this.visibleCategories).size();
    }

    @Override
    public final void bindItemHolder(MenuCategory menuCategory, int n, MenuItemViewHolder menuItemViewHolder2) {
        MenuItem menuItem;
        // A null category means the row comes from the search results.
        if (menuCategory != null) {
            menuItem = menuCategory.getMenuItems().get(n);
        } else {
            menuItem = this.searchResults.get(n);
        }
        menuItemViewHolder2.onItemCategoryChanged(menuCategory, menuItem);
    }

    @Override
    public final void showSnackbar(String string) {
        // Sets a bare category holding only this id.
        MenuCategory menuCategory = new MenuCategory();
        menuCategory.setId(string);
        this.selectedCategory = menuCategory;
    }

    @Override
    public final void showToast(String string) {
        // Looks up the item's category on a background thread and asks the screen to open the item
        // only when a non-empty category id is found.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                String string2 = AppCache.getInstance().getApplication().getId();
                MenuItemEntity menuItemEntity = AppDatabase.getInstance().menuItemEntityDao().getItem(string2, string);
                if (menuItemEntity != null) {
                    String menuCategoryId = menuItemEntity.getMenuCategoryId();
                    if (menuCategoryId != null && !menuCategoryId.isEmpty()) {
                        MenuPresenter2.this.view.onSearchQueryChanged(menuCategoryId, string);
                    }
                }
            }
        });
    }

    @Override
    public final void setTitle(String string) {
        List<MenuCategory> list = this.filterCategories(this.categoryList);
        // The list sorted here is visibleCategories itself, so that list is re-sorted too; the
        // index sent to the screen is the match's position in it.
        Collections.sort(list, new MenuCategoryPositionComparator());
        for (MenuCategory menuCategory : list) {
            if (!menuCategory.getId().equalsIgnoreCase(string)) continue;
            this.selectedCategory = menuCategory;
            this.view.onCategoryChanged(list.indexOf(menuCategory), menuCategory);
            break;
        }
    }

    @Override
    public final void showError(String string) {
        // The stored value is read back as the combo id by findItemById and getSearchText.
        this.comboId = string;
    }

    @Override
    public final void start() {
        // Views are set up before fonts and translations.
        this.view.setupViews();
        this.view.setupFonts();
        this.view.setupTranslations();
    }

    @Override
    public final ArrayList<Favorite> getFavorites() {
        if (AppCache.currentStoreKey() != null) {
            return this.filterFavorites();
        }
        return this.favorites;
    }

    @Override
    public final int getSelectedItemCount() {
        // Returns the opened item's ingredient count.
        return this.selectedItem.getIngredients().size();
    }

    /**
     * Selects or unselects a modifier inside the combo at comboIndex at component n, item n2 and
     * group n3, then sends that component's items to the screen even if the change failed.
     */
    @Override
    public final void updateModifierItem(ModifierGroup modifierGroup, ModifierItem modifierItem, int n, int n2, int n3, boolean bl) {
        try {
            List<ModifierItem> list = this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems();
            // Unselecting, or any change in a group whose maximum is not 1, touches only the
            // matching modifier: selecting sets quantity 1, unselecting clears the flag and keeps
            // the quantity.
            if (!bl || modifierGroup.getAttributes().getMaximum() != 1) {
                for (int i = 0; i < list.size(); ++i) {
                    if (list.get(i).getId().equals(modifierItem.getId())) {
                        if (bl) {
                            this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setQuantity(1);
                            this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setSelected(true);
                            break;
                        }
                        this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setSelected(false);
                        break;
                    }
                }
            } else {
                // a single-choice group keeps only the chosen modifier selected
                for (int i = 0; i < list.size(); ++i) {
                    // The chosen modifier gets quantity 1 and selected; every other modifier in
                    // the group gets quantity 0 and is unselected.
                    if (list.get(i).getId().equals(modifierItem.getId())) {
                        this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setQuantity(1);
                        this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setSelected(true);
                    } else {
                        this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setQuantity(0);
                        this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n2).modifierGroups.get(n3).getModifierItems().get(i).getAttributes().setSelected(false);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.view.onComponentsChanged(n, this.selectedItem.combo.get(this.comboIndex).components.get(n).items, n2);
    }

    @Override
    public final void showCart() {
        // Only the search results are emptied.
        this.searchResults.clear();
    }

    @Override
    public final boolean isLoading() {
        // Returns whether refreshMenu chose a store.
        return this.locationSelected;
    }

    /**
     * Puts the passed item at n2 in component n of the current combo and moves the recorded choice
     * there. With index 0 recorded and n2 = 2, item 0 is unselected, 2 is recorded and the screen
     * gets the old and new indexes. Without a record, the old index is reported as 0 and nothing
     * is unselected.
     */
    @Override
    public final void updateComponent(ComponentModifierItem componentModifierItem, int n, int n2) {
        this.selectedItem.combo.get(this.comboIndex).components.get(n).items.set(n2, componentModifierItem);
        String string = this.selectedItem.combo.get(this.comboIndex).components.get(n).id;
        int n3 = 0;
        if (this.selectedComponentIndexes.containsKey(string)) {
            n3 = this.selectedComponentIndexes.get(string);
            if (n3 < this.selectedItem.combo.get(this.comboIndex).components.get(n).items.size()) {
                this.selectedItem.combo.get(this.comboIndex).components.get(n).items.get(n3).selected = false;
            }
        }
        this.selectedComponentIndexes.put(string, n2);
        this.view.onModifiersChanged(n, this.selectedItem.combo.get(this.comboIndex).components.get(n).items, n3, n2);
    }
}
