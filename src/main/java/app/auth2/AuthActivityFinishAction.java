/*
 * Kotlin one-argument function that casts its argument to AuthActivity and finishes it, returning
 * Unit; a null argument fails the check and any other type throws ClassCastException.
 */
package app.auth2;

import com.ixravel.auth.views.AuthActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AuthActivityFinishAction extends Lambda implements Function1 {
    public AuthActivityFinishAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        ((AuthActivity) obj).finish();
        return Unit.INSTANCE;
    }
}
