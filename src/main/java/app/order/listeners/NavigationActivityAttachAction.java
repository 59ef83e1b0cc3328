/*
 * When invoked with a NavigationActivity, stores that activity's currentNavigation in the captured
 * ObjectRef and returns Unit. Whoever holds the same reference sees the value once the call
 * returns.
 */
package app.order.listeners;

import com.ixravel.main.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class NavigationActivityAttachAction extends Lambda implements Function1 {
    public final Ref.ObjectRef target;

    public NavigationActivityAttachAction(Ref.ObjectRef target) {
        super(1);
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NavigationActivity activity = (NavigationActivity) it;
        this.target.element = activity.currentNavigation;
        return Unit.INSTANCE;
    }
}
