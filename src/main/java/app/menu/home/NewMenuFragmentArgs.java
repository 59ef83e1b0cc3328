/*
 * Holds the single navigation argument of the menu screen, the menu category id, which defaults to
 * empty. fromBundle reads it from a Bundle under the menu_category_id key. Equality, hashing and
 * text output depend only on that id.
 */
package app.menu.home;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewMenuFragmentArgs
        implements NavArgs {

    /**
     * The id of the menu category passed to the menu screen; empty when none was given.
     */
    @NotNull
    public final String menuCategoryId;

    /**
     * With no argument given, the id is the empty string.
     */
    public NewMenuFragmentArgs() {
        this("");
    }

    public NewMenuFragmentArgs(@NotNull String menuCategoryId) {
        this.menuCategoryId = menuCategoryId;
    }

    @NotNull
    public static final NewMenuFragmentArgs fromBundle(@NotNull Bundle bundle) {
        String string2;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(NewMenuFragmentArgs.class.getClassLoader());
        // A missing key yields "", but a key that is present with a null value throws. So "" is
        // the default only when the key is absent.
        if (bundle.containsKey("menu_category_id")) {
            string2 = bundle.getString("menu_category_id");
            if (string2 == null) {
                throw new IllegalArgumentException("Argument \"menu_category_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            string2 = "";
        }
        return new NewMenuFragmentArgs(string2);
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NewMenuFragmentArgs)) {
            return false;
        }
        NewMenuFragmentArgs other = (NewMenuFragmentArgs) object;
        // Two instances are equal exactly when their ids are equal, which matches hashCode using
        // only the id.
        if (!Intrinsics.areEqual(this.menuCategoryId, other.menuCategoryId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.menuCategoryId.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        // Example output: NewMenuFragmentArgs(menuCategoryId=42).
        StringBuilder stringBuilder = new StringBuilder("NewMenuFragmentArgs(menuCategoryId=");
        String string2 = this.menuCategoryId;
        stringBuilder.append(string2);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
