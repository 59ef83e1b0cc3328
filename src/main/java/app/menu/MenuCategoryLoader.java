/*
 * Rebuilds the presenter's menu state from the database. Each stored category is indexed by the
 * locations it is excluded from, and enabled categories that have items are added to the category
 * list. Those not excluded for the current order store are also made visible. The visible list is
 * sorted and shown, then every listed category is cached with the ids of its items, and the
 * presenter's categoriesLoaded flag is set to false.
 */
package app.menu;

import android.util.Pair;

import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.AppHelper;
import app.cache.AppCache;

/**
 * Loads the stored menu categories and their items from the database and shows them.
 */
public final class MenuCategoryLoader implements Runnable {
    public final MenuPresenter2 manager;
    public final AppDatabase database;
    public final String applicationId;
    public final boolean replaceExisting;

    public MenuCategoryLoader(
            MenuPresenter2 manager,
            AppDatabase database,
            String applicationId,
            boolean replaceExisting) {

        this.manager = manager;
        this.database = database;
        this.applicationId = applicationId;
        this.replaceExisting = replaceExisting;
    }

    @Override public void run() {
        // Without an order store, every enabled, non-empty category is visible.
        boolean isStoreSelected = AppCache.getInstance().getOrderStore() != null;
        List<MenuCategoryEntity> categories = this.database.menuCategoryDao().getAll(applicationId);

        for (MenuCategoryEntity categoryEntity : categories) {
            MenuCategory category = MenuCategoryEntity.Companion.toDomain(categoryEntity);

            // The location index is filled for every stored category, including disabled and empty
            // ones, and adds to any sets the presenter already holds.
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

            // DO NOT ADD disabled categories
            if (category.getEnabled() == 1) {
                List<MenuItemEntity> menuItems = this.database.menuItemEntityDao().getByCategory(applicationId, category.getId());

                // DO NOT add empty categories
                if (menuItems.size() > 0) {
                    // Items are attached only after the emptiness check, so this loader adds no
                    // category without items to categoryList.
                    category.setMenuItems(MenuItemEntity.Companion.toDomain(menuItems));

                    manager.categoryList.add(category);

                    if (isStoreSelected) {
                        if (!category.getExcludedLocations().contains(AppCache.getInstance().getOrderStore().getId())) {
                            manager.visibleCategories.add(category);
                        }
                    } else {
                        manager.visibleCategories.add(category);
                    }
                }
            }
        }

        // Sorted by display order before the view receives it; the false argument is passed here,
        // while MenuItemsCallback passes true.
        Collections.sort(manager.visibleCategories, new MenuCategoryOrderComparator());
        manager.view.onFilterToggled(false, manager.visibleCategories);

        // cache load categories
        HashMap<String, Pair<MenuCategory, Set<String>>> cached = new HashMap<>();
        // Runs over categoryList, so disabled or empty categories are not cached; a repeated
        // category id keeps the last entry.
        for (MenuCategory category : manager.categoryList) {
            Set<String> itemIds = new HashSet<>();

            // The category's items come from the stored menu items, unless the application key
            // matches
            AbstractCollection<MenuItem> categoryItems = new LinkedList<>();
            boolean selectedCategoryLoaded = false;
            if (!AppHelper.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                try {
                    // This query uses the cached application's id rather than the applicationId
                    // field.
                    categoryItems = new LinkedList<>(MenuItemEntity.Companion.toDomain(database.menuItemEntityDao().getByCategory(
                            AppCache.getInstance().getApplication().getId(),
                            category.getId())));
                    selectedCategoryLoaded = true;
                } catch (Exception e) {
                    // fall back to loading the category's items
                }
            }
            // Otherwise, or when the conversion above fails, they are loaded by their ids.
            if (!selectedCategoryLoaded) {
                categoryItems = manager.loadCategoryItems(category, database);
            }

            for (MenuItem item : categoryItems) {
                itemIds.add(item.getId());
            }

            Pair<MenuCategory, Set<String>> pair = new Pair<>(category, itemIds);
            cached.put(category.getId(), pair);
        }

        AppCache.getInstance().setMenuCategories(cached);
        // Cleared only at the end of run, after the view and the cache have been updated.
        manager.categoriesLoaded = false;


    }
}
