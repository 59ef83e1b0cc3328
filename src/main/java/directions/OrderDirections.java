/*
 * A navigation action from the notifications screen to one order's screen that carries the order
 * id.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.foodbasics.hamburgini.R;

/** From the notification list to one order ("order_id"). */
public final class OrderDirections implements NavDirections {
    public final String orderId;

    public OrderDirections(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The action id must belong to the graph that is reachable from the current destination; if it
     * does not, navigating with these directions fails.
     */
    @Override
    public int getActionId() {
        return R.id.action_notifications_to_order;
    }

    /**
     * A new Bundle is built on every call. The key "order_id" must match the argument the order
     * destination reads, and a null id is stored as null.
     */
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        return bundle;
    }
}
