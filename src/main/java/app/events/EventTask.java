/*
 * Runnable that logs one analytics event picked by kind; kind 4 logs add_payment_info through
 * FirebaseAnalytics with value as its payment_type. Any other kind returns without logging, and
 * run never reads manager.
 */
package app.events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * An analytics event run on the analytics executor, picked by kind. Kind 4: the payment type the
 * customer checks out with.
 */
public final class EventTask implements Runnable {
    public final Object manager;
    public final Context context;
    public final String value;
    public final int kind;

    public EventTask(Object manager, Context context, String value, int kind) {
        this.manager = manager;
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                Bundle params = new Bundle();
                params.putString("payment_type", value);
                FirebaseAnalytics.getInstance(context).logEvent("add_payment_info", params);
                return;
            }
        }
    }
}
