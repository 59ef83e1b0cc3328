/*
 * A Room migration from schema 4 to 5 that adds nullable columns: excluded_locations to menu
 * categories, and enabled, excluded_locations and out_of_stock_locations to menu items.
 */
package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    @NotNull
    public static final Migration4To5 INSTANCE = new Migration4To5();

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(@NotNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase db = database;
        // Each new column defaults to NULL, so existing rows need no backfill. SQLite rejects ADD
        // for a column that already exists, so these statements can run only once per database.
        db.execSQL("ALTER TABLE `menu_categories_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `enabled` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `out_of_stock_locations` TEXT DEFAULT NULL");
    }
}
