/*
 * A Room migration from schema 6 to 7 that creates the facilities table with a text primary key id
 * and nullable application_id and data columns.
 */
package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FacilitiesMigration6To7 extends Migration {
    @NotNull
    public static final FacilitiesMigration6To7 INSTANCE = new FacilitiesMigration6To7();

    public FacilitiesMigration6To7() {
        super(6, 7);
    }

    @Override
    public final void migrate(@NotNull SupportSQLiteDatabase database) {
        // IF NOT EXISTS leaves an existing facilities table as it is, so this statement does not
        // fail if the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `facilities` (`id` TEXT NOT NULL, `application_id` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
    }
}
