/*
 * Immutable holder for the single checkout navigation argument, read from a Bundle, with
 * value-based equals, hashCode and toString; the no-argument constructor matches an empty bundle.
 */
package app.auth2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class GuestFragmentArgs implements NavArgs {

    public final boolean checkout;

    @NotNull
    public static final GuestFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(GuestFragmentArgs.class.getClassLoader());
        // A missing checkout key means false, the same as new GuestFragmentArgs().
        boolean checkout = bundle.containsKey("checkout") ? bundle.getBoolean("checkout") : false;
        return new GuestFragmentArgs(checkout);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuestFragmentArgs)) {
            return false;
        }
        if (this.checkout == ((GuestFragmentArgs) obj).checkout) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean value = this.checkout;
        // Both branches amount to checkout ? 1 : 0, so true hashes to 1 and false to 0, consistent
        // with equals comparing only this flag.
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    @NotNull
    public final String toString() {
        // The builder, the flag and the closing ')' go to a helper that returns the string.
        return android.support.v4.media.a_2.e(new StringBuilder("GuestFragmentArgs(checkout="), this.checkout, ')');
    }

    public GuestFragmentArgs(boolean checkout) {
        this.checkout = checkout;
    }

    public GuestFragmentArgs() {
        this(false);
    }
}
