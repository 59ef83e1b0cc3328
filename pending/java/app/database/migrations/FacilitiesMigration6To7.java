package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import o2.a_2;
import r2.b_2;
import s2.c_2;

/**
 * Adds the facilities table, keyed by id.
 */
public final class FacilitiesMigration6To7 extends a_2 {
    @NotNull
    public static final FacilitiesMigration6To7 INSTANCE = new FacilitiesMigration6To7();

    public FacilitiesMigration6To7() {
        super(6, 7);
    }

    @Override
    public final void a(@NotNull b_2 database) {
        ((c_2) database).r("CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
    }
}
