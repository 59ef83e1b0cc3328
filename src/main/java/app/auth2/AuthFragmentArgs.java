/*
 * Immutable holder for six boolean navigation arguments read from a Bundle, with value-based
 * equals, hashCode and toString. fromBundle is the usual entry point; the no-argument constructor
 * yields the same defaults that fromBundle uses for missing keys.
 */
package app.auth2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class AuthFragmentArgs implements NavArgs {

    public final boolean signIn;
    public final boolean guest;
    public final boolean history;
    public final boolean account;
    public final boolean elvetro;
    public final boolean checkout;

    @NotNull
    public static final AuthFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(AuthFragmentArgs.class.getClassLoader());
        // A missing key falls back to a default: sign_in defaults to true, every other flag to
        // false, so an empty bundle equals new AuthFragmentArgs().
        boolean signIn = bundle.containsKey("sign_in") ? bundle.getBoolean("sign_in") : true;
        boolean guest = bundle.containsKey("guest") ? bundle.getBoolean("guest") : false;
        boolean history = bundle.containsKey("history") ? bundle.getBoolean("history") : false;
        boolean account = bundle.containsKey("account") ? bundle.getBoolean("account") : false;
        boolean elvetro = bundle.containsKey("elvetro") ? bundle.getBoolean("elvetro") : false;
        boolean checkout = bundle.containsKey("checkout") ? bundle.getBoolean("checkout") : false;
        return new AuthFragmentArgs(signIn, guest, history, account, elvetro, checkout);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthFragmentArgs)) {
            return false;
        }
        AuthFragmentArgs authFragmentArgs = (AuthFragmentArgs) obj;
        // Equal only when all six flags match, which keeps equals consistent with hashCode.
        return this.signIn == authFragmentArgs.signIn && this.guest == authFragmentArgs.guest && this.history == authFragmentArgs.history && this.account == authFragmentArgs.account && this.elvetro == authFragmentArgs.elvetro && this.checkout == authFragmentArgs.checkout;
    }

    @Override
    public final int hashCode() {
        boolean signIn = this.signIn;
        // last starts at 1 but is reset to 0 when checkout is false, so it always ends equal to
        // checkout ? 1 : 0.
        int last = 1;
        int signInHash = signIn ? 1 : 0;
        // Folds the flags in declaration order with multiplier 31, overflow wrapping silently. For
        // the defaults (only signIn true) the running value goes 31, 961, 29791, 923521, 28629151,
        // and adding 0 for checkout gives 28629151.
        int result = signInHash * 31;
        boolean guest = this.guest;
        int guestHash = guest ? 1 : 0;
        result = (result + guestHash) * 31;
        boolean history = this.history;
        int historyHash = history ? 1 : 0;
        result = (result + historyHash) * 31;
        boolean account = this.account;
        int accountHash = account ? 1 : 0;
        result = (result + accountHash) * 31;
        boolean elvetro = this.elvetro;
        int elvetroHash = elvetro ? 1 : 0;
        result = (result + elvetroHash) * 31;
        boolean checkout = this.checkout;
        if (!checkout) {
            last = checkout ? 1 : 0;
        }
        return result + last;
    }

    @Override
    @NotNull
    public final String toString() {
        // Lists the flags in declaration order; the builder, the checkout value and the closing
        // ')' are passed to a helper that returns the final string.
        StringBuilder builder = new StringBuilder("AuthFragmentArgs(signIn=");
        builder.append(this.signIn);
        builder.append(", guest=");
        builder.append(this.guest);
        builder.append(", history=");
        builder.append(this.history);
        builder.append(", account=");
        builder.append(this.account);
        builder.append(", elvetro=");
        builder.append(this.elvetro);
        builder.append(", checkout=");
        return android.support.v4.media.a_2.e(builder, this.checkout, ')');
    }

    public AuthFragmentArgs(boolean signIn, boolean guest, boolean history, boolean account, boolean elvetro, boolean checkout) {
        this.signIn = signIn;
        this.guest = guest;
        this.history = history;
        this.account = account;
        this.elvetro = elvetro;
        this.checkout = checkout;
    }

    /**
     * Defaults match fromBundle on an empty bundle: signIn true, the rest false.
     */
    public AuthFragmentArgs() {
        this(true, false, false, false, false, false);
    }
}
