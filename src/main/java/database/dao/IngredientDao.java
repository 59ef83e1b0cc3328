/*
 * A Room DAO for the ingredients table. Every query is filtered by application_id, so one
 * application's calls never read or delete another's rows.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.IngredientDb;

import java.util.List;

/** The menu's ingredients, per application (table ingredients). */
@Dao
public interface IngredientDao {
    /**
     * REPLACE makes an insert whose key already exists overwrite the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(IngredientDb row);

    /**
     * Returns only the given application's rows whose id is in the array; ids with no matching row
     * are simply missing from the list.
     */
    @Query("SELECT * FROM ingredients WHERE application_id = :applicationId AND id IN (:ids)")
    List<IngredientDb> getByIds(String applicationId, String[] ids);

    @Query("DELETE FROM ingredients WHERE application_id = :applicationId")
    void deleteAll(String applicationId);

    /**
     * clear and deleteByAppId are aliases of deleteAll for callers that use those names.
     */
    default void clear(String applicationId) {
        deleteAll(applicationId);
    }

    default void deleteByAppId(String applicationId) {
        deleteAll(applicationId);
    }
}
