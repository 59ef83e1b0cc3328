/*
 * Stores and reads the facilities table for one application. insertAll takes any number of rows in
 * one call, and REPLACE overwrites rows whose key already exists.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixravel.database.entities.FacilityEntity;

/** Store facilities, per application (table facilities). */
@Dao
public interface FacilityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(FacilityEntity... facilities);

    @Query("SELECT * FROM facilities WHERE application_id = :applicationId")
    FacilityEntity[] findByApplicationId(String applicationId);
}
