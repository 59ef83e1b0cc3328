/*
 * A Room DAO for the modifier_groups table. Every query is filtered by application_id, so one
 * application's calls never read or delete another's rows.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.ModifierGroupDb;

import java.util.List;

/** The menu's modifier groups, per application (table modifier_groups). */
@Dao
public interface ModifierGroupDao {
    /**
     * REPLACE makes an insert whose key already exists overwrite the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ModifierGroupDb row);

    /**
     * Returns only the given application's rows whose id is in the array; ids with no matching row
     * are simply missing from the list.
     */
    @Query("SELECT * FROM modifier_groups WHERE application_id = :applicationId AND id IN (:ids)")
    List<ModifierGroupDb> getByIds(String applicationId, String[] ids);

    @Query("DELETE FROM modifier_groups WHERE application_id = :applicationId")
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
