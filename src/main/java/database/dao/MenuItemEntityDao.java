/*
 * A Room DAO over two tables: menu_items_entity holds each category's items, and the MenuItemDb
 * overload of insert writes to menu_items. The argument's type decides at compile time which table
 * a call to insert writes.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;

import java.util.List;

/** The items of each menu category, per application (table menu_items_entity). */
@Dao
public interface MenuItemEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(MenuItemEntity item);

    /**
     * A single MenuItemEntity goes to save, and so to menu_items_entity, replacing any row with
     * the same key.
     */
    default void insert(MenuItemEntity item) {
        save(item);
    }

    /** Stores the items' JSON rows (table menu_items), which MenuSaveTask writes through this DAO. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenuItemDb... items);

    /**
     * getItemsByCategory and getByCategory below both run this same query. An empty list means the
     * application has no items in that category.
     */
    @Query("SELECT * FROM menu_items_entity WHERE application_id = :applicationId AND menu_category_id = :categoryId")
    List<MenuItemEntity> getItems(String applicationId, String categoryId);

    default List<MenuItemEntity> getItemsByCategory(String applicationId, String categoryId) {
        return getItems(applicationId, categoryId);
    }

    default List<MenuItemEntity> getByCategory(String applicationId, String categoryId) {
        return getItems(applicationId, categoryId);
    }

    /**
     * Returns null when the application has no item with this id; find is an alias for it.
     */
    @Query("SELECT * FROM menu_items_entity WHERE application_id = :applicationId AND id = :itemId LIMIT 1")
    MenuItemEntity getItem(String applicationId, String itemId);

    default MenuItemEntity find(String applicationId, String itemId) {
        return getItem(applicationId, itemId);
    }

    /**
     * Deletes only menu_items_entity rows; the menu_items rows written by the MenuItemDb insert
     * are left untouched.
     */
    @Query("DELETE FROM menu_items_entity WHERE application_id = :applicationId")
    void deleteAll(String applicationId);

    default void clear(String applicationId) {
        deleteAll(applicationId);
    }

    default void deleteByAppId(String applicationId) {
        deleteAll(applicationId);
    }
}
