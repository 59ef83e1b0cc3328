/*
 * An immutable NavDirections value for R.id.action_menu_to_order that carries one order id string.
 * getArguments passes that string under the key "order_id". equals and hashCode compare only
 * orderId.
 */
package app.menu.home;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionMenuToOrder implements NavDirections {

    @NotNull
    public final String orderId;
    public final int actionId;

    /**
     * orderId is declared non-null. hashCode calls orderId.hashCode() directly, so passing null
     * here would make hashing throw a NullPointerException.
     */
    public ActionMenuToOrder(@NotNull String orderId) {
        this.orderId = orderId;
        this.actionId = R.id.action_menu_to_order;
    }

    // Navigation arguments of this action.
    @NotNull
    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The key is "order_id" with an underscore, not the field name orderId.
        result.putString("order_id", this.orderId);
        return result;
    }

    // Navigation action id.
    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionMenuToOrder(orderId=")
                .append(this.orderId)
                .append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // This agrees with equals, which compares orderId by value.
        return this.orderId.hashCode();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ActionMenuToOrder)) {
            return false;
        } else {
            ActionMenuToOrder other = (ActionMenuToOrder) o;
            // The comparison is by string value through Intrinsics.areEqual, so two actions for
            // the same order id are equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.orderId, other.orderId);
        }
    }
}
