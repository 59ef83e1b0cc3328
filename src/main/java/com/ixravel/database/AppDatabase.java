/*
 * Registers every table with Room and hands out the DAOs over them. Room generates the abstract
 * accessors, while storeDao and modifierItemDao build their implementations by hand once per
 * database object and cache them. The type converters turn string lists, translated texts and
 * location price lists into single columns. Callers reach the database through the static
 * instance, and each alias method leads back to one of the accessors.
 */
package com.ixravel.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ixravel.database.converters.LocationPriceListConverter;
import com.ixravel.database.converters.StringListConverter;
import com.ixravel.database.converters.TranslatedEntityConverter;
import com.ixravel.database.entities.AllergenDb;
import com.ixravel.database.entities.FacilityEntity;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.database.entities.LocalTables;
import com.ixravel.database.entities.MenuCacheEntity;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemDb;
import com.ixravel.database.entities.MenuItemEntity;
import com.ixravel.database.entities.ModifierGroupDb;
import com.ixravel.database.entities.ModifierItemDb;
import com.ixravel.database.entities.StoreDb;

import database.dao.AllergenDao;
import database.dao.FacilityDao;
import database.dao.IngredientDao;
import database.dao.LocalTableDaos;
import database.dao.MenuCacheDao;
import database.dao.MenuCategoryDao;
import database.dao.MenuItemDbDao;
import database.dao.MenuItemEntityDao;
import database.dao.ModifierGroupDao;
import database.dao.ModifierItemDao;
import database.dao.ModifierItemQueries;
import database.dao.StoreDao;
import database.dao.StoreDaoImpl;

/**
 * The app's Room database (schema version 8; BaseApplication builds it with the migrations from 4
 * on and sets instance). Several DAOs are reached under more than one name, as the callers name
 * them.
 */
@Database(entities = {MenuCategoryEntity.class, MenuItemEntity.class, MenuItemDb.class, AllergenDb.class,
        IngredientDb.class, ModifierGroupDb.class, ModifierItemDb.class, StoreDb.class, FacilityEntity.class,
        MenuCacheEntity.class, LocalTables.Cart.class, LocalTables.CartItem.class, LocalTables.Favorite.class,
        LocalTables.Address.class, LocalTables.Order.class, LocalTables.KeyValue.class, LocalTables.Setting.class,
        LocalTables.Component.class, LocalTables.Campaign.class, LocalTables.Slider.class,
        LocalTables.Concept.class}, version = 8, exportSchema = false)
@TypeConverters({StringListConverter.class, TranslatedEntityConverter.class, LocationPriceListConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // Public and not final: getInstance returns whatever was last assigned here, and null until
    // then.
    public static AppDatabase instance;

    // Filled on first use by storeDao(); because the accessor is synchronized, concurrent first
    // calls share one object.
    private StoreDao storeDao;
    private ModifierItemQueries modifierItemDao;

    public static AppDatabase getInstance() {
        return instance;
    }

    // Room writes the bodies of these abstract accessors when it generates the database class.
    public abstract MenuCategoryDao menuCategoryDao();

    public abstract MenuItemEntityDao menuItemEntityDao();

    public abstract MenuItemDbDao menuItemDbDao();

    public abstract AllergenDao allergenDao();

    public abstract IngredientDao ingredientDao();

    public abstract ModifierGroupDao modifierGroupDao();

    public abstract FacilityDao facilityDao();

    public abstract MenuCacheDao menuCacheDao();

    public abstract LocalTableDaos.CartDao cartDao();

    public abstract LocalTableDaos.CartItemDao cartItemDao();

    public abstract LocalTableDaos.FavoriteDao favoriteDao();

    public abstract LocalTableDaos.AddressDao addressDao();

    public abstract LocalTableDaos.OrderDao orderDao();

    public abstract LocalTableDaos.KeyValueDao getKeyValueDao();

    public abstract LocalTableDaos.SettingsDao getSettingsDao();

    public abstract LocalTableDaos.ComponentDao componentDao();

    public abstract LocalTableDaos.CampaignDao campaignDao();

    public abstract LocalTableDaos.SliderDao getSliderDao();

    public abstract LocalTableDaos.ConceptDao getConceptDao();

    /** StoreDaoImpl is the Room-generated implementation of StoreDao. */
    public synchronized StoreDao storeDao() {
        // Built against this database object, so each database instance gets its own StoreDao.
        if (storeDao == null) {
            storeDao = new StoreDaoImpl(this);
        }
        return storeDao;
    }

    /** ModifierItemDao is the Room-generated implementation of ModifierItemQueries. */
    public synchronized ModifierItemQueries modifierItemDao() {
        if (modifierItemDao == null) {
            modifierItemDao = new ModifierItemDao(this);
        }
        return modifierItemDao;
    }

    // Goes through modifierItemDao(), so it shares that cached object.
    public ModifierItemQueries getModifierDao() {
        return modifierItemDao();
    }

    public MenuCategoryDao getCategoryDao() {
        return menuCategoryDao();
    }

    // Returns menuItemEntityDao(), not menuItemDbDao(); no alias here leads to menuItemDbDao().
    public MenuItemEntityDao menuItemDao() {
        return menuItemEntityDao();
    }

    public MenuItemEntityDao getItemDao() {
        return menuItemEntityDao();
    }

    public IngredientDao getIngredientDao() {
        return ingredientDao();
    }

    /** Sizes are stored as modifier groups of type SIZES. */
    public ModifierGroupDao getSizeDao() {
        // Returns the whole modifier group DAO; sizes and options are told apart only by the type
        // column.
        return modifierGroupDao();
    }

    // menuDao and getMenuDao both lead to menuCacheDao().
    public MenuCacheDao menuDao() {
        return menuCacheDao();
    }

    public MenuCacheDao getMenuDao() {
        return menuCacheDao();
    }
}
