/*
 * Handles the response for one remote category's item request, identified by its index in the
 * presenter's remoteCategories. Each response stores its parsed items on that category and bumps a
 * shared counter. The response that brings the counter to the category count drops empty
 * categories, caches each remaining category with its item ids, replaces the category list and
 * shows the filtered result. Errors go through the same path as an empty item list.
 */
package app.menu;

import android.util.Pair;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppHelper;
import api.ApiCallback;
import app.cache.AppCache;

/**
 * Receives the menu items of one remote category.
 */
public final class MenuItemsCallback implements ApiCallback {

    public final MenuPresenter2 manager;
    /**
     * Position in manager.remoteCategories that this response belongs to.
     */
    public final int categoryIndex;

    public MenuItemsCallback(MenuPresenter2 manager, int categoryIndex) {
        this.manager = manager;
        this.categoryIndex = categoryIndex;
    }

    /**
     * Stores the received items on their category; once all categories are loaded,
     * caches them and shows the non-empty ones.
     *
     * @param data - Api call response
     */
    @Override
    public void onSuccess(Object data) {
        try {
            // Expects a JSON object whose data key holds an array of items; a missing key throws
            // JSONException, which is only printed, so this category is not counted.
            JSONObject response = new JSONObject(data.toString());
            JSONArray categoryArr = response.getJSONArray("data");

            LinkedList<MenuItem> menuItems = AppHelper.createGson().fromJson(
                    categoryArr.toString(),
                    new MenuItemListType().getType()
            );

            if (AppCache.getInstance().getOrderStore() != null) {
                // With an order store set, the items are moved into a new list holding the same
                // objects.
                LinkedList<MenuItem> copied = new LinkedList<>();
                for (MenuItem item : menuItems) {
                    copied.add(item);
                }

                menuItems = copied;
            }

            // An index past the current list size is ignored and does not count toward completion.
            if (categoryIndex < manager.remoteCategories.size()) {
                manager.remoteCategories.get(categoryIndex).setMenuItems(menuItems);
                manager.loadedCategoryCount++;

                // With three remote categories, responses can arrive in any order; whichever one
                // arrives third, whatever its index, sees the count reach 3 and runs the
                // completion step.
                if (manager.loadedCategoryCount == manager.remoteCategories.size()) {
                    ArrayList<MenuCategory> filtered = new ArrayList<>();

                    for (MenuCategory category : manager.remoteCategories) {
                        if (category.getMenuItems().size() > 0) {
                            filtered.add(category);
                        }
                    }
                    // remoteCategories now holds only categories with items, so the cache and
                    // categoryList built below contain no empty categories.
                    manager.remoteCategories = filtered;

                    HashMap<String, Pair<MenuCategory, Set<String>>> cached = new HashMap<>();
                    for (MenuCategory category : manager.remoteCategories) {
                        Set<String> itemIds = new HashSet<>();

                        for (MenuItem item : category.getMenuItems()) {
                            itemIds.add(item.getId());
                        }
                        Pair<MenuCategory, Set<String>> pair = new Pair<>(category, itemIds);
                        cached.put(category.getId(), pair);
                    }

                    AppCache.getInstance().setMenuCategories(cached);

                    manager.categoryList.clear();
                    manager.categoryList.addAll(manager.remoteCategories);

                    manager.view.onFilterToggled(true, manager.filterCategories(manager.categoryList));
                    manager.categoriesLoaded = false;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the error of the api call.
     *
     * @param data - Api call error
     */
    @Override
    public void onError(Object data) {
        // Errors are logged and the category is counted as empty, so loadedCategoryCount still
        // reaches the total and the other categories are shown.
        AppHelper.logObject(data);
        onSuccess("{\"data\":[]}");
    }
}
