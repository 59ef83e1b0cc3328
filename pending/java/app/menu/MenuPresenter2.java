package app.menu;

import app.AppHelper;
import app.cache.AppCache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Promotion;

import callback.ApiCallback;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MenuPresenter2 {

    /**
     * Comparators order by display order using plain subtraction; values far apart could overflow
     * int and flip the order.
     */
    public static final class AllergenAttributesOrderComparator implements Comparator<Allergen> {
        @Override
        public int compare(Allergen o1, Allergen o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    public static final class AllergenOrderComparator implements Comparator<Allergen> {
        @Override
        public int compare(Allergen a1, Allergen a2){
            return a1.getAttributes().getDisplayOrder() - a2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Anonymous TypeToken subclasses keep the generic list type at run time so JSON parsing yields
     * typed lists.
     */
    static class CampaignListType extends TypeToken<List<Campaign>>{}

    static class FacilityListType extends TypeToken<ArrayList<Facility>>{}

    public static final class IngredientAttributesOrderComparator implements Comparator<Ingredient> {
        @Override
        public int compare(Ingredient ing1, Ingredient ing2){
            return ing1.getAttributes().getDisplayOrder() - ing2.getAttributes().getDisplayOrder();
        }

    }

    public static final class IngredientOrderComparator implements Comparator<Ingredient> {
        @Override
        public int compare(Ingredient i1, Ingredient i2){
            return i1.getAttributes().getDisplayOrder() - i2.getAttributes().getDisplayOrder();
        }

    }

    public static final class MenuCategoryAttributesOrderComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory o1, MenuCategory o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    /**
     * Uses the category's own display order, not the one in its attributes.
     */
    public static final class MenuCategoryDisplayOrderComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory categoryA, MenuCategory categoryB){
            return categoryA.getDisplayOrder() - categoryB.getDisplayOrder();
        }

    }

    public static final class MenuCategoryOrderComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory mc1, MenuCategory mc2){
            return mc1.getDisplayOrder() - mc2.getDisplayOrder();
        }

    }

    public static final class MenuCategoryPositionComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory o1, MenuCategory o2){
            return o1.getDisplayOrder() - o2.getDisplayOrder();
        }

    }

    static class MenuCategoryListType extends TypeToken<ArrayList<MenuCategory>>{}

    static class MenuItemComponentsListType extends TypeToken<ArrayList<MenuItemComponents>>{}

    static class MenuItemFavoriteListType extends TypeToken<ArrayList<MenuItem>>{}

    static class MenuItemListType extends TypeToken<ArrayList<MenuItem>>{}

    public static final class MenuItemDisplayOrderComparator implements Comparator<MenuItem> {
        @Override
        public int compare(MenuItem a, MenuItem b){
            return a.getDisplayOrder() - b.getDisplayOrder();
        }

    }

    static class MenuItemSearchListType extends TypeToken<ArrayList<MenuItem>>{}

    public static final class ModifierGroupAttributesOrderComparator implements Comparator<ModifierGroup> {
        @Override
        public int compare(ModifierGroup o1, ModifierGroup o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    public static final class ModifierGroupOrderComparator implements Comparator<ModifierGroup> {
        @Override
        public int compare(ModifierGroup a1, ModifierGroup a2){
            return a1.getAttributes().getDisplayOrder() - a2.getAttributes().getDisplayOrder();
        }

    }

    public static final class ModifierGroupPositionComparator implements Comparator<ModifierGroup> {
        @Override
        public int compare(ModifierGroup mg1, ModifierGroup mg2){
            return mg1.getAttributes().getDisplayOrder() - mg2.getAttributes().getDisplayOrder();
        }

    }

    public static final class ModifierItemAttributesOrderComparator implements Comparator<ModifierItem> {
        @Override
        public int compare(ModifierItem o1, ModifierItem o2){
            return o1.getAttributes().getDisplayOrder() - o2.getAttributes().getDisplayOrder();
        }

    }

    public static final class ModifierItemOrderComparator implements Comparator<ModifierItem> {
        @Override
        public int compare(ModifierItem mi1, ModifierItem mi2){
            return mi1.getAttributes().getDisplayOrder() - mi2.getAttributes().getDisplayOrder();
        }

    }

    static class PromotionListType extends TypeToken<ArrayList<Promotion>>{}

    /**
     * Loads the menu for the current application id, either fresh from the network or from the
     * local database cache.
     */
    public final class LoadMenuTask implements Runnable {
        @Override
        public void run() {
            final String userId = AppCache.getInstance().getApplication().getId();
            // Cached menu is used only when present and younger than five minutes
            if (!this.database.menuCategoryDao().hasCategories(userId) || new Date().getTime() - AppCache.getInstance().prefs.getLong("MenuCached", 0) >= 300000){
                // Get refreshed menu data
                presenter.retryCount++;
                // The retry count is bumped once per network attempt, before the request is made.
                String menuRef = AppCache.getInstance().getApplication().getAttributes().getMenuRef();
                ApiClient.getInstance().getMenu(menuRef, new ApiCallback() {
                    @Override
                    public final void onSuccess(Object response) {
                        // Old rows are cleared before the fresh response is parsed, so a parse
                        // failure below leaves these tables empty.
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
                            presenter.cacheMenu(jsonResponse);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            // With categories gone, it falls back to the database loader;
                            // otherwise it builds from what is stored.
                            if (!database.menuCategoryDao().hasCategories(userId)){
                                presenter.loadMenuFromDatabase(firstKey, secondKey);
                            } else {
                                presenter.buildCategoryItems(database, firstKey, secondKey);
                            }
                        }
                    }

                    @Override
                    public final void onError(Object error) {
                        Object obj = error;
                        AppHelper.logObject(error.toString());
                        try {
                            if (obj instanceof JSONObject) {
                                // The error field may be an object or an array; for an array only
                                // the first entry's detail is shown.
                                Object jsonElement = ((JSONObject) obj).get("error");
                                // A translated generic message is used when neither shape yields a
                                // detail.
                                String errorMessage = AppCache.getInstance().getTranslation("an_error_occurred");
                                if (jsonElement instanceof JSONObject) {
                                    errorMessage = ((JSONObject) jsonElement).getString("detail");
                                } else if (jsonElement instanceof JSONArray) {
                                    errorMessage = ((JSONArray) jsonElement).getJSONObject(0).getString("detail");
                                }
                                // Without a cached menu the error reaches the view; with one, the
                                // stored menu is shown instead.
                                if (!database.menuCategoryDao().hasCategories(userId)) {
                                    presenter.view.onError(errorMessage);
                                } else {
                                    presenter.buildCategoryItems(database, firstKey, secondKey);
                                }
                            } else if (!database.menuCategoryDao().hasCategories(userId)){
                                presenter.loadMenuFromDatabase(firstKey, secondKey);
                            } else {
                                presenter.buildCategoryItems(database, firstKey, secondKey);
                            }
                        } catch (JSONException jsonException) {
                            // A malformed error body takes the same fallback as a non-JSON error.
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
                // Cache hit: rebuilds each category with its items from the database in stored
                // order.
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
                // Both keys pass through unchanged to the builder.
                presenter.buildMenuCategories(firstKey, secondKey, menuCategoryItems);
            }

        }

        public final MenuPresenter2 presenter;
        public final AppDatabase database;
        public final String firstKey;
        public final String secondKey;

        public LoadMenuTask(MenuPresenter2 menuPresenter2, AppDatabase appDatabase, String str, String str2){
            this.presenter = menuPresenter2;
            this.database = appDatabase;
            this.firstKey = str;
            this.secondKey = str2;
        }

    }
}
