/*
 * A Room DAO for the menu_items table, which holds each item's JSON keyed by application and id.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.MenuItemDb;

import java.util.List;

/** The menu items' JSON, per application (table menu_items). */
@Dao
public interface MenuItemDbDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenuItemDb... items);

    /** Items whose name (in the app's language when stored) matches a LIKE pattern, each once. */
    @Query("SELECT * FROM menu_items WHERE name LIKE :pattern GROUP BY application_id, id")
    List<MenuItemDb> search(String pattern);

    /**
     * This filters on the category id alone, so it returns ids from every application that has a
     * category with that id.
     */
    @Query("SELECT id FROM menu_items WHERE menu_category_id = :categoryId")
    List<String> getItemIdsByCategory(String categoryId);

    /**
     * Returns null when the application has no item with this id; find is an alias for it.
     */
    @Query("SELECT * FROM menu_items WHERE application_id = :applicationId AND id = :itemId LIMIT 1")
    MenuItemDb getItem(String applicationId, String itemId);

    default MenuItemDb find(String applicationId, String itemId) {
        return getItem(applicationId, itemId);
    }

    @Query("DELETE FROM menu_items WHERE application_id = :applicationId")
    void deleteAll(String applicationId);

    /**
     * clear is an alias that runs deleteAll for the same application.
     */
    default void clear(String applicationId) {
        deleteAll(applicationId);
    }
}
