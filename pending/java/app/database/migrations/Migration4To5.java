package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import o2.a_2;
import r2.b_2;
import s2.c_2;

/**
 * Adds per-location exclusion and stock columns to the menu tables.
 */
public final class Migration4To5 extends a_2 {
    @NotNull
    public static final Migration4To5 INSTANCE = new Migration4To5();

    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void a(@NotNull b_2 database) {
        c_2 db = (c_2) database;
        // New columns default to NULL, so existing rows stay valid without a backfill.
        db.r("ALTER TABLE `menu_categories_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.r("ALTER TABLE `menu_items_entity` ADD `enabled` INTEGER DEFAULT NULL");
        db.r("ALTER TABLE `menu_items_entity` ADD `excluded_locations` TEXT DEFAULT NULL");
        db.r("ALTER TABLE `menu_items_entity` ADD `out_of_stock_locations` TEXT DEFAULT NULL");
    }
}
