/*
 * Callback that takes a MainActivity, calls showHome on it and returns Unit; an argument of any
 * other class fails the cast.
 */
package orders.views;

import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivityAction
extends Lambda
implements Function1 {
    public MainActivityAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter(object, "it");
        ((MainActivity)object).showHome();
        return Unit.INSTANCE;
    }
}
