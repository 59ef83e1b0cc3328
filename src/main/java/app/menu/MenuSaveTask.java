/*
 * Saves a downloaded menu into the local database and builds the presenter's menu state from it.
 * The response's included section is stored first as allergen, ingredient, modifier group and
 * modifier rows, keyed by the stringified id with the raw JSON kept as data; ComboModifierResolver
 * later reads the group and modifier rows back by id. Menu items from every category are then
 * batch-inserted. Each category response is saved with its items and indexed by excluded
 * locations; when enabled and non-empty, it is added to the category list and possibly the visible
 * list. Finally the cache time is recorded and the visible categories are shown.
 */
package app.menu;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.responses.MenuCategoryItemResponse;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;

public final class MenuSaveTask implements Runnable {
    public final MenuPresenter2 manager;
    public final JSONObject menuData;
    public final AppDatabase database;
    /**
     * When true, categories excluded for the current order store are kept out of the visible list;
     * this path requires an order store to be set, since its id is read without a check.
     */
    public final boolean replaceExisting;

    public MenuSaveTask(MenuPresenter2 manager, JSONObject menuData, AppDatabase database, boolean replaceExisting) {
        this.manager = manager;
        this.menuData = menuData;
        this.database = database;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public void run() {
        // Any JSONException stops the save at that point; rows inserted before it stay stored, and
        // the view is not updated.
        try {
            String applicationId = AppCache.getInstance().getApplication().getId();

            JSONArray categoryArr = menuData.getJSONArray("data");
            // The same data array is read twice: here through Gson into category responses, and
            // again below as raw JSON to build MenuItemDb rows.
            List<MenuCategoryItemResponse> categories = AppHelper.createGson().fromJson(categoryArr.toString(), new MenuCategoryListType().getType());

            // Unlike the arrays inside it, the included object itself is required; without it
            // getJSONObject throws.
            JSONObject included = menuData.getJSONObject("included");

            JSONArray allergenArr = new JSONArray();
            // An absent or null array leaves the empty one, so the loop runs zero times.
            if (included.has("allergens") && !included.isNull("allergens")) {
                allergenArr = included.getJSONArray("allergens");
            }
            for (int i = 0; i < allergenArr.length(); i++) {
                JSONObject obj = allergenArr.getJSONObject(i);
                // Ids are read as longs and stored as decimal strings, so 1234 becomes "1234" in
                // both id fields.
                String id = String.valueOf(obj.getLong("id"));

                AllergenDb allergen = new AllergenDb();
                allergen.applicationId = applicationId;
                allergen.itemAllergenId = id;
                allergen.id = id;
                allergen.data = obj.toString();

                this.database.allergenDao().insert(allergen);
            }
            JSONArray ingredientArr = new JSONArray();
            if (included.has("ingredients") && !included.isNull("ingredients")) {
                ingredientArr = included.getJSONArray("ingredients");
            }
            for (int i = 0; i < ingredientArr.length(); i++) {
                JSONObject obj = ingredientArr.getJSONObject(i);
                String id = String.valueOf(obj.getLong("id"));

                IngredientDb ingredient = new IngredientDb();
                ingredient.applicationId = applicationId;
                ingredient.itemIngredientId = id;
                ingredient.id = id;
                ingredient.data = obj.toString();

                this.database.ingredientDao().insert(ingredient);
            }

            JSONArray modifierGroupArray = new JSONArray();
            if (included.has("modifierGroups") && !included.isNull("modifierGroups")) {
                modifierGroupArray = included.getJSONArray("modifierGroups");
            }
            for (int i = 0; i < modifierGroupArray.length(); i++) {
                JSONObject obj = modifierGroupArray.getJSONObject(i);
                String id = String.valueOf(obj.getLong("id"));

                JSONObject attr = obj.getJSONObject("attributes");

                // A missing code, type or label key is read as the empty string, so the group
                // keeps the OPTIONS default instead of aborting the save.
                final String code = attr.optString("code", "").trim().toLowerCase();
                final String type = attr.optString("type", "").trim().toLowerCase();
                final String label = attr.optString("label", "").trim().toLowerCase();
                ModifierGroupType groupType = ModifierGroupType.OPTIONS;
                // Any of the three fields equal to sizes after trimming and lowercasing, such as
                // the label " Sizes ", marks the group SIZES; ComboModifierResolver skips such
                // groups.
                if (code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                    groupType = ModifierGroupType.SIZES;
                }

                ModifierGroupDb modifierGroup = new ModifierGroupDb();
                modifierGroup.id = id;
                modifierGroup.itemGroupId = id;
                modifierGroup.applicationId = applicationId;
                modifierGroup.type = groupType.getValue();
                modifierGroup.data = obj.toString();

                this.database.modifierGroupDao().insert(modifierGroup);
            }

            JSONArray modifierArr = new JSONArray();
            if (included.has("modifiers") && !included.isNull("modifiers")) {
                modifierArr = included.getJSONArray("modifiers");
            }
            for (int i = 0; i < modifierArr.length(); i++) {
                JSONObject obj = modifierArr.getJSONObject(i);
                String id = String.valueOf(obj.getLong("id"));

                ModifierItemDb modifier = new ModifierItemDb();
                modifier.applicationId = applicationId;
                modifier.itemGroupModifierId = id;
                modifier.id = id;
                modifier.data = obj.toString();

                this.database.modifierItemDao().insert(modifier);
            }


            ArrayList<MenuItemDb> items = new ArrayList<>();
            JSONObject obj;
            JSONObject attr;
            JSONObject categoryObj;

            // Items from every category are collected into one list so they can be written with a
            // single insert call.
            for (int i = 0; i < categoryArr.length(); i++) {
                obj = categoryArr.getJSONObject(i);
                attr = obj.getJSONObject("attributes");
                categoryObj = attr.getJSONObject("category");
                JSONArray menuItems = attr.getJSONArray("items");

                for (int j = 0; j < menuItems.length(); j++) {
                    JSONObject itemObj = menuItems.getJSONObject(j);
                    MenuItemDb item = new MenuItemDb();
                    item.id = String.valueOf(itemObj.getLong("id"));
                    item.applicationId = applicationId;
                    // The item name is taken in the current language only; a name without that
                    // language key is stored as an empty string.
                    item.name = itemObj.getJSONObject("name").optString(LanguageManager.getInstance().getLanguage(), "");
                    // The category id comes from the attributes.category object of the enclosing
                    // entry, not from the item itself.
                    item.menuCategoryId = String.valueOf(categoryObj.getLong("id"));
                    item.data = itemObj.toString();
                    // For this one application key, each item's id and raw JSON are also passed to
                    // the view as the item is read.
                    if (AppHelper.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                        this.manager.view.onOptionSelected(item.id, item.data);
                    }
                    items.add(item);
                }
            }

            try {
                // Writes all collected items in one call; an ArrayIndexOutOfBoundsException from
                // it is swallowed, and the save continues with the categories.
                this.database.menuItemDao().insert(items.toArray(new MenuItemDb[items.size()]));
            } catch (ArrayIndexOutOfBoundsException e) {
                // do nothing
            }

            // Second pass over the Gson-parsed responses: each category entity and its items are
            // saved under this application's id, and the in-memory lists are built from them.
            for (MenuCategoryItemResponse item : categories) {
                MenuCategoryEntity entity = item.getAttributes().getMenuCategory();
                entity.setApplicationId(applicationId);

                this.database.menuCategoryDao().insert(entity);

                // Excluded locations are indexed for every category, enabled or not, merging into
                // sets the presenter already holds.
                MenuCategory category = MenuCategoryEntity.toDomain(entity);
                if (!category.getExcludedLocations().isEmpty()) {
                    for (String locationId : category.getExcludedLocations()) {
                        if (manager.excludedCategoriesByLocation.containsKey(locationId)) {
                            manager.excludedCategoriesByLocation.get(locationId)
                                    .add(category);
                        } else {
                            HashSet<MenuCategory> categoryList = new HashSet<>();
                            categoryList.add(category);

                            manager.excludedCategoriesByLocation.put(locationId, categoryList);
                        }
                    }
                }

                LinkedList<MenuItem> menuItems = new LinkedList<>();
                for (MenuItemEntity menuItem : item.getAttributes().getMenuItems()) {
                    menuItem.setApplicationId(applicationId);
                    // The category id set here comes from the response entity, the same id the
                    // category row was saved under.
                    menuItem.setMenuCategoryId(item.getAttributes().getMenuCategory().getId());

                    this.database.menuItemEntityDao().save(menuItem);

                    menuItems.add(MenuItemEntity.toDomain(menuItem));
                }

                // DO NOT add empty categories
                if (category.getEnabled() == 1 && menuItems.size() > 0) {
                    // Items are ordered by display order before the category is attached; disabled
                    // or empty categories are still saved but not listed.
                    Collections.sort(menuItems, new MenuItemOrderComparator());
                    category.setMenuItems(menuItems);

                    manager.categoryList.add(category);

                    if (this.replaceExisting) {
                        // do not display categories excluded for the current store
                        if (!category.getExcludedLocations().contains(AppCache.getInstance().getOrderStore().getId())) {
                            manager.visibleCategories.add(category);
                        }
                    } else {
                        manager.visibleCategories.add(category);
                    }
                }

                // The visible list is re-sorted after each category, so it is in display order
                // when the loop ends.
                Collections.sort(manager.visibleCategories, new MenuCategorySortComparator());
            }

            // Records the save time in milliseconds since the epoch.
            AppCache.getInstance().setMenuCached((new Date()).getTime());

            // Shown only after every category is processed; the view gets the visible list, not
            // categoryList.
            this.manager.view.onFilterToggled(false, this.manager.visibleCategories);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
