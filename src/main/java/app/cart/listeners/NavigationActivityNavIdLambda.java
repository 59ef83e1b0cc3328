package app.cart.listeners;

import com.ixravel.main.NavigationActivity;
import kotlinfunctions.Function1;
import kotlininternal.IntRef;
import kotlininternal.Intrinsics;
import kotlininternal.Lambda;
import kotlinbase.Unit;

/**
 * Copies NavigationActivity's current navigation id into the shared holder, so the caller can read
 * it afterwards.
 */
public final class NavigationActivityNavIdLambda extends Lambda implements Function1 {
    public final IntRef holder;

    public NavigationActivityNavIdLambda(IntRef holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        this.holder.element = ((NavigationActivity) obj).currentNavigation;
        return Unit.INSTANCE;
    }
}
