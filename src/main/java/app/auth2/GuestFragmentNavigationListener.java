/*
 * Kotlin one-argument function bound to a GuestFragment that, like GuestFragmentMainListener,
 * ignores its non-null argument, calls GuestFragment.navigateToCheckout on that fragment and
 * returns Unit; a null argument throws first.
 */
package app.auth2;

import com.ixravel.auth.views.GuestFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GuestFragmentNavigationListener extends Lambda implements Function1 {
    public final GuestFragment fragment;

    public GuestFragmentNavigationListener(GuestFragment guestFragment) {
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
