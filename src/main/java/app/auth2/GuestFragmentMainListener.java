/*
 * Kotlin one-argument function bound to a GuestFragment; invoking it with any non-null argument
 * ignores that argument, navigates the fragment to checkout through
 * GuestFragment.navigateToCheckout and returns Unit.
 */
package app.auth2;

import com.ixravel.auth.views.GuestFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GuestFragmentMainListener extends Lambda implements Function1 {
    public final GuestFragment fragment;

    public GuestFragmentMainListener(GuestFragment guestFragment) {
        super(1);
        this.fragment = guestFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        GuestFragment.navigateToCheckout(this.fragment);
        return Unit.INSTANCE;
    }
}
