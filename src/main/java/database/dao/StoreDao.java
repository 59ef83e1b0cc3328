package database.dao;

import com.ixravel.database.entities.StoreDb;

import java.util.List;

/**
 * Data-access object for the [StoreDb] table.
 */
public interface StoreDao {

    /**
     * Conflicting rows are replaced, not rejected, so inserting an existing key overwrites that
     * row.
     */
    void insertAll(StoreDb... stores);

    /** Returns all stores for the given application. */
    List<StoreDb> findByApplicationId(String applicationId);

    /** Removes all store rows. */
    void deleteAll();

    /** Returns true if the stores table has any rows for this application. */
    boolean existsForApplication(String applicationId);
}
