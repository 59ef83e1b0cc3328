/*
 * Holds the screen's one boolean argument, builds it from a navigation Bundle and compares
 * instances by that flag alone.
 */
package app.elvetro;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigation arguments for the elvetro screen; the flag defaults to true when absent.
 */
public final class ElvetroFragmentArgs implements NavArgs {
    public final boolean elvetro;

    /**
     * A default instance equals one built from a Bundle that lacks the key.
     */
    public ElvetroFragmentArgs() {
        this(true);
    }

    @NotNull
    public static final ElvetroFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // Gives the Bundle this class's class loader before any value is read from it.
        bundle.setClassLoader(ElvetroFragmentArgs.class.getClassLoader());
        // A missing "elvetro" key means true, matching the no-argument constructor.
        return new ElvetroFragmentArgs(bundle.containsKey("elvetro") ? bundle.getBoolean("elvetro") : true);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElvetroFragmentArgs)) {
            return false;
        }
        return this.elvetro == ((ElvetroFragmentArgs) obj).elvetro;
    }

    @Override
    public final int hashCode() {
        // Equal args share the flag, so mapping true to 1 and false to 0 keeps hashCode consistent
        // with equals.
        return this.elvetro ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ElvetroFragmentArgs(elvetro=" + this.elvetro + ')';
    }

    public ElvetroFragmentArgs(boolean z) {
        this.elvetro = z;
    }
}
