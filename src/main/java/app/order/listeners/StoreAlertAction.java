/*
 * When invoked with a BaseActivity, shows an alert dialog on it using the captured store's name
 * and message, and returns Unit. The store and its attributes must be non-null when it is invoked.
 */
package app.order.listeners;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreAlertAction extends Lambda implements Function1 {
    public final Store store;
    public final String message;

    public StoreAlertAction(Store store, String message) {
        super(1);
        this.store = store;
        this.message = message;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showAlertDialog(store.getAttributes().getName(), message);
        return Unit.INSTANCE;
    }
}
