/*
 * Sets the main toolbar title to an order heading whose "(x)" placeholder is replaced by the
 * order's localized display id; invoked with a MainActivity.
 */
package orders.views;

import com.ixravel.main.MainActivity;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cache.PriceFormatter2;

public final class ShowOrderTitleAction
extends Lambda
implements Function1 {
    /**
     * The element field is read as the order display id.
     */
    public final Ref.ObjectRef order;

    public ShowOrderTitleAction(Ref.ObjectRef orderRef) {
        super(1);
        this.order = orderRef;
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter(object, "it");
        MainActivity mainActivity = (MainActivity)object;
        String title = androidx.activity.result.d_2.d("order_caps", "ORDER (x)",
                "getInstance().getTransla\u2026.ORDER_CAPS, \"ORDER (x)\")");
        // The reference is read at call time, so a value stored into it after construction still
        // reaches the title; a non-String element fails the cast.
        String displayId = PriceFormatter2.localize((String)this.order.element);
        Intrinsics.checkNotNullExpressionValue(displayId, "localize(displayId)");
        mainActivity.setToolbarTitle(title.replace("(x)", displayId));
        return Unit.INSTANCE;
    }
}
