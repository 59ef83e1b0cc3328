/*
 * Records which applications have a stored menu: insert marks one, isCached checks for the mark,
 * and the delete methods remove marks.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.MenuCacheEntity;

/** Which applications have their menu stored in the database (table menu_cache). */
@Dao
public interface MenuCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MenuCacheEntity entry);

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM menu_cache WHERE application_id = :applicationId)")
    boolean isCached(String applicationId);

    @Query("DELETE FROM menu_cache WHERE application_id = :applicationId")
    void clear(String applicationId);

    /**
     * deleteAll(String) and deleteByAppId both remove one application's mark, while the
     * no-argument deleteAll below empties the whole table. The argument count decides which of the
     * two overloads runs.
     */
    default void deleteAll(String applicationId) {
        clear(applicationId);
    }

    default void deleteByAppId(String applicationId) {
        clear(applicationId);
    }

    @Query("DELETE FROM menu_cache")
    void deleteAll();
}
