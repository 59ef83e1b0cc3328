package app.order.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentResults;

import app.cache.AuthState;

import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the auth screen's fragment result and continues the elvetro flow.
 */
public final class OrderTypeAuthResultHandler extends Lambda implements Function2 {
    public final OrderTypeFragment fragment;

    public OrderTypeAuthResultHandler(OrderTypeFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        String key = (String) first;
        Bundle bundle = (Bundle) second;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Unregisters first so the handler runs once per sign-in attempt.
        FragmentResults.a(this.fragment);
        // The order type is set to elvetro even when sign-in did not complete.
        this.fragment.setOrderType(OrderType.ELVETRO);
        // Navigates only when the user is now signed in and the result carries a true "elvetro"
        // flag.
        if (AuthState.instance.isLoggedIn() && bundle.containsKey("elvetro") && bundle.getBoolean("elvetro")) {
            this.fragment.openElvetroNavigation();
        }

        return Unit.INSTANCE;
    }
}
