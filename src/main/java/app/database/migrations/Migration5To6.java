/*
 * A Room migration from schema 5 to 6 that makes no schema change. It only gives Room a path
 * between those two versions.
 */
package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration5To6 extends Migration {
    @NotNull
    public static final Migration5To6 INSTANCE = new Migration5To6();

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public final void migrate(@NotNull SupportSQLiteDatabase database) {
    }
}
