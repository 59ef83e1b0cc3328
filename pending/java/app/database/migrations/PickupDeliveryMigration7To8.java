package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import o2.a_2;
import r2.b_2;
import s2.c_2;

/**
 * Adds flags that turn an item off for pickup or delivery.
 */
public final class PickupDeliveryMigration7To8 extends a_2 {
    @NotNull
    public static final PickupDeliveryMigration7To8 INSTANCE = new PickupDeliveryMigration7To8();

    public PickupDeliveryMigration7To8() {
        super(7, 8);
    }

    @Override
    public final void a(@NotNull b_2 database) {
        c_2 db = (c_2) database;
        // The columns are nullable, so rows from before this step read as NULL.
        db.r("ALTER TABLE `menu_items_entity` ADD `disable_for_pickup` INTEGER DEFAULT NULL");
        db.r("ALTER TABLE `menu_items_entity` ADD `disable_for_delivery` INTEGER DEFAULT NULL");
    }
}
