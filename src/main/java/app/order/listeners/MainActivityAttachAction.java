/*
 * When invoked with a MainActivity, copies that activity's currentNavigation into the shared
 * Kotlin ObjectRef holder and returns Unit. The code that created the holder can then read the
 * value after the call.
 */
package app.order.listeners;

import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class MainActivityAttachAction extends Lambda implements Function1 {
    public final Ref.ObjectRef target;

    public MainActivityAttachAction(Ref.ObjectRef target) {
        super(1);
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MainActivity activity = (MainActivity) it;
        this.target.element = activity.currentNavigation;
        return Unit.INSTANCE;
    }
}
