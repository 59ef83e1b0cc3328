/*
 * An immutable NavDirections value for R.id.action_menu_to_order_type with two flags, fromCart and
 * checkout, plus an optional store id. getArguments copies all three into a new Bundle under their
 * own field names. The same three fields drive equals, hashCode and toString, and the fixed action
 * id is left out of all of them. MenuHomeActionClickListener uses these same key names as Intent
 * extras when it opens the order-type screen.
 */
package app.menu.home;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionMenuToOrderType implements NavDirections {

    public final boolean fromCart;
    public final boolean checkout;
    @Nullable
    public final String storeId;
    public final int actionId;

    /**
     * The no-argument form sets both flags to false and storeId to null.
     */
    public ActionMenuToOrderType() {
        this.fromCart = false;
        this.checkout = false;
        this.storeId = null;
        this.actionId = R.id.action_menu_to_order_type;
    }

    public ActionMenuToOrderType(boolean fromCart, boolean checkout, @Nullable String storeId) {
        this.fromCart = fromCart;
        this.checkout = checkout;
        this.storeId = storeId;
        this.actionId = R.id.action_menu_to_order_type;
    }

    // Navigation arguments of this action.
    @NotNull
    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("fromCart", this.fromCart);
        result.putBoolean("checkout", this.checkout);
        // putString runs even when storeId is null, so a null value is stored under "storeId"
        // rather than the key being left out.
        result.putString("storeId", this.storeId);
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
        StringBuilder sb = new StringBuilder("ActionMenuToOrderType(fromCart=")
                .append(this.fromCart)
                .append(", checkout=")
                .append(this.checkout)
                .append(", storeId=")
                .append(this.storeId)
                .append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the usual 31 multiplier, and each flag counts as 1 or 0.
        // Example: fromCart true, checkout false and storeId null give (1*31 + 0)*31 + 0 = 961.
        int fromCartHash = this.fromCart ? 1 : 0;
        int result = (fromCartHash != 0 ? 1 : fromCartHash) * 31;
        int checkoutHash = this.checkout ? 1 : 0;
        result = (result + (checkoutHash == 0 ? checkoutHash : 1)) * 31;
        String storeId = this.storeId;
        // A null storeId adds 0. This matches equals, where two null store ids count as equal.
        return result + (storeId != null ? storeId.hashCode() : 0);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ActionMenuToOrderType)) {
            return false;
        } else {
            ActionMenuToOrderType other = (ActionMenuToOrderType) o;
            // The two flags are compared first. storeId is then compared by value through
            // Intrinsics.areEqual, which accepts nulls on either side.
            if (this.fromCart != other.fromCart) {
                return false;
            } else if (this.checkout != other.checkout) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.storeId, other.storeId);
            }
        }
    }

}
