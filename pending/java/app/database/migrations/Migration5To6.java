package app.database.migrations;

import org.jetbrains.annotations.NotNull;

import o2.a_2;
import r2.b_2;

/**
 * Raises the version from 5 to 6 without changing the schema.
 */
public final class Migration5To6 extends a_2 {
    @NotNull
    public static final Migration5To6 INSTANCE = new Migration5To6();

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public final void a(@NotNull b_2 database) {
    }
}
