/*
 * A Room migration from schema 7 to 8 that adds the nullable integer columns disable_for_pickup
 * and disable_for_delivery to menu_items_entity.
 */
package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PickupDeliveryMigration7To8 extends Migration {
    @NotNull
    public static final PickupDeliveryMigration7To8 INSTANCE = new PickupDeliveryMigration7To8();

    public PickupDeliveryMigration7To8() {
        super(7, 8);
    }

    @Override
    public final void migrate(@NotNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase db = database;
        // With a NULL default, existing menu items keep no value in either column until new data
        // is written.
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `disable_for_pickup` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `menu_items_entity` ADD `disable_for_delivery` INTEGER DEFAULT NULL");
    }
}
