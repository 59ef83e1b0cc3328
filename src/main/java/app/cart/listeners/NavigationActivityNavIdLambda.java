/*
 * Stores the NavigationActivity's currentNavigation in the shared Ref.ObjectRef, so the caller
 * that passed the holder in can read the id after invoke returns.
 */
package app.cart.listeners;

import com.ixravel.main.NavigationActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NavigationActivityNavIdLambda extends Lambda implements Function1 {
    public final Ref.ObjectRef holder;

    public NavigationActivityNavIdLambda(Ref.ObjectRef holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // The argument must be a NavigationActivity or the cast throws.
        this.holder.element = ((NavigationActivity) obj).currentNavigation;
        return Unit.INSTANCE;
    }
}
