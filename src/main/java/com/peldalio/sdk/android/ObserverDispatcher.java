/*
 * Adapts a LiveData Observer to one of two handler kinds picked by an integer id: 0 sends each
 * PaymentStatus to PaymentActivity.handlePaymentStatus with target as the activity, and any other
 * id calls target as a one-argument function.
 */
package com.peldalio.sdk.android;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {
    public final int dispatcherId;
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.dispatcherId = i;
        this.target = obj;
    }

    // Routes each observed value to the handler selected by dispatcherId
    @Override
    public final void onChanged(Object obj) {
        switch (this.dispatcherId) {
            case 0:
                PaymentActivity.handlePaymentStatus((PaymentActivity) this.target, (PaymentStatus) obj);
                return;
            // Any nonzero id casts target to Function1, so a target of another type fails here
            // with ClassCastException.
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }
}
