/*
 * Declares the modifier-item operations as plain methods with no Room annotations and builds the
 * caller-facing names on top of them as defaults. insert wraps one item into insertAll. getByIds
 * forwards to findByApplicationAndIds. deleteAll(String), clear and deleteByAppId all call
 * deleteByApplicationId.
 */
package database.dao;

import com.ixravel.database.entities.ModifierItemDb;

import java.util.List;

/**
 * The menu's modifiers, per application (table modifier_items); ModifierItemDao is its Room
 * implementation. The default methods are the names the callers use.
 */
public interface ModifierItemQueries {
    void insertAll(ModifierItemDb... items);

    /**
     * The no-argument deleteAll and the default deleteAll(String) below are overloads. The first
     * is left to the implementation, and the second removes only one application's rows.
     */
    void deleteAll();

    void deleteByApplicationId(String applicationId);

    List<ModifierItemDb> findByApplicationAndIds(String applicationId, String[] ids);

    default void insert(ModifierItemDb item) {
        insertAll(item);
    }

    default List<ModifierItemDb> getByIds(String applicationId, String[] ids) {
        return findByApplicationAndIds(applicationId, ids);
    }

    default void deleteAll(String applicationId) {
        deleteByApplicationId(applicationId);
    }

    default void clear(String applicationId) {
        deleteByApplicationId(applicationId);
    }

    default void deleteByAppId(String applicationId) {
        deleteByApplicationId(applicationId);
    }
}
