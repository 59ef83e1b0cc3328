/*
 * Logs a view_cart analytics event for the activity passed to invoke, listing every menu item the
 * cart presenter holds. Each item becomes its own Bundle with its id, its name in the current app
 * language, its price and its quantity. These Bundles sit under items, next to the concept's
 * currency code and a value field.
 */
package app.cart.listeners;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cart.CartPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class CartAnalyticsLambda extends Lambda implements Function1 {
    public final CartFragment cartFragment;

    public CartAnalyticsLambda(CartFragment cartFragment) {
        super(1);
        this.cartFragment = cartFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // The argument must be a BaseActivity or the cast throws ClassCastException. It also
        // serves as the context for FirebaseAnalytics.
        BaseActivity activity = (BaseActivity) obj;
        // An unset presenter throws UninitializedPropertyAccessException before anything is
        // logged.
        CartPresenter cartPresenter = this.cartFragment.cartPresenter;
        if (cartPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
            throw null;
        }
        Iterable menuItemsList = cartPresenter.getMenuItemsList();
        Intrinsics.checkNotNullExpressionValue(menuItemsList, "cartPresenter.menuItemsList");
        double value = this.cartFragment.serviceCharge;
        // An empty cart still logs the event, with an empty items list.
        ArrayList arrayList = new ArrayList();
        Iterator it = menuItemsList.iterator();
        while (it.hasNext()) {
            MenuItem menuItem = (MenuItem) it.next();
            Bundle bundle = new Bundle();
            bundle.putString("item_id", menuItem.getId());
            bundle.putString("item_name", menuItem.getName(LanguageManager.getInstance().getLanguageCode()));
            bundle.putDouble("price", menuItem.getAttributes().getPrice());
            bundle.putLong("quantity", menuItem.getAttributes().getQuantity());
            arrayList.add(bundle);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("currency", AppCache.getInstance().getConcept().getCurrencyCode());
        // value is the fragment's serviceCharge as read when invoke runs.
        bundle2.putDouble("value", value);
        bundle2.putParcelableArrayList("items", arrayList);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(it)");
        firebaseAnalytics.logEvent("view_cart", bundle2);
        return Unit.INSTANCE;
    }
}
