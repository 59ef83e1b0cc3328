/*
 * Groups the DAOs that empty local tables. CartDao through SettingsDao delete every row of their
 * table, for all applications. ComponentDao, CampaignDao, SliderDao and ConceptDao delete only the
 * given application's rows. The outer interface only groups these DAOs; each nested interface
 * carries its own @Dao.
 */
package database.dao;

import androidx.room.Dao;
import androidx.room.Query;

/** Emptying of the local tables in com.ixravel.database.entities.LocalTables. */
public interface LocalTableDaos {
    @Dao
    interface CartDao {
        /**
         * There is no application filter here, so this empties the cart for every application at
         * once.
         */
        @Query("DELETE FROM cart")
        void deleteAll();
    }

    @Dao
    interface CartItemDao {
        @Query("DELETE FROM cart_items")
        void deleteAll();
    }

    @Dao
    interface FavoriteDao {
        @Query("DELETE FROM favorites")
        void deleteAll();
    }

    @Dao
    interface AddressDao {
        @Query("DELETE FROM addresses")
        void deleteAll();
    }

    @Dao
    interface OrderDao {
        @Query("DELETE FROM orders")
        void deleteAll();
    }

    @Dao
    interface KeyValueDao {
        @Query("DELETE FROM key_values")
        void deleteAll();
    }

    @Dao
    interface SettingsDao {
        @Query("DELETE FROM settings")
        void deleteAll();
    }

    /**
     * The filtered deletes start here. The method is named deleteAll for components and campaigns
     * but deleteByAppId for sliders and concepts, so a caller must use the right name for each.
     */
    @Dao
    interface ComponentDao {
        @Query("DELETE FROM components WHERE application_id = :applicationId")
        void deleteAll(String applicationId);
    }

    @Dao
    interface CampaignDao {
        @Query("DELETE FROM campaigns WHERE application_id = :applicationId")
        void deleteAll(String applicationId);
    }

    @Dao
    interface SliderDao {
        @Query("DELETE FROM sliders WHERE application_id = :applicationId")
        void deleteByAppId(String applicationId);
    }

    @Dao
    interface ConceptDao {
        @Query("DELETE FROM concepts WHERE application_id = :applicationId")
        void deleteByAppId(String applicationId);
    }
}
