/*
 * A Room DAO for menu categories, with every read and delete filtered by application_id. Several
 * default methods are alternative names that call the annotated queries.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.MenuCategoryEntity;

import java.util.List;

/** The menu's categories, per application (table menu_categories_entity). */
@Dao
public interface MenuCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenuCategoryEntity category);

    /**
     * Room returns an empty list when the application has no categories.
     */
    @Query("SELECT * FROM menu_categories_entity WHERE application_id = :applicationId")
    List<MenuCategoryEntity> getCategories(String applicationId);

    default List<MenuCategoryEntity> getAll(String applicationId) {
        return getCategories(applicationId);
    }

    /**
     * Returns null when none of the application's categories has this id. LIMIT 1 stops at the
     * first matching row.
     */
    @Query("SELECT * FROM menu_categories_entity WHERE application_id = :applicationId AND id = :categoryId LIMIT 1")
    MenuCategoryEntity getCategory(String applicationId, String categoryId);

    @Query("SELECT EXISTS(SELECT * FROM menu_categories_entity WHERE application_id = :applicationId)")
    boolean hasCategories(String applicationId);

    /**
     * The application counts as having a menu exactly when it has at least one category row,
     * whatever the item tables hold.
     */
    default boolean hasMenu(String applicationId) {
        return hasCategories(applicationId);
    }

    @Query("DELETE FROM menu_categories_entity WHERE application_id = :applicationId")
    void deleteAll(String applicationId);

    /**
     * clear and deleteByAppId both delete the same rows as deleteAll.
     */
    default void clear(String applicationId) {
        deleteAll(applicationId);
    }

    default void deleteByAppId(String applicationId) {
        deleteAll(applicationId);
    }
}
