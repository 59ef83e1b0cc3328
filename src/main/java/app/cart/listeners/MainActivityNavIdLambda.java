package app.cart.listeners;

import com.ixravel.main.MainActivity;
import kotlinfunctions.Function1;
import kotlininternal.IntRef;
import kotlininternal.Intrinsics;
import kotlininternal.Lambda;
import kotlinbase.Unit;

/**
 * Copies MainActivity's current navigation id into the shared holder, so the caller can read it
 * after the call.
 */
public final class MainActivityNavIdLambda extends Lambda implements Function1 {
    public final IntRef holder;

    public MainActivityNavIdLambda(IntRef holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        this.holder.element = ((MainActivity) obj).currentNavigation;
        return Unit.INSTANCE;
    }
}
