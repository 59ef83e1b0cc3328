/*
 * Holds the three navigation arguments of the order type screen and rebuilds them from a Bundle,
 * with value equality, matching hashing and a readable string form. Missing keys fall back to
 * false, false and null, the same values the no-argument constructor uses. A bundle with none of
 * the keys therefore gives args equal to new OrderTypeFragmentArgs().
 */
package app.order.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import messaging.MessageBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderTypeFragmentArgs implements NavArgs {
    public final boolean fromCart;
    public final boolean checkout;
    @Nullable
    public final String storeId;

    public OrderTypeFragmentArgs(boolean fromCart, boolean checkout, @Nullable String storeId) {
        this.fromCart = fromCart;
        this.checkout = checkout;
        this.storeId = storeId;
    }

    public OrderTypeFragmentArgs() {
        this.fromCart = false;
        this.checkout = false;
        this.storeId = null;
    }

    @NotNull
    public static final OrderTypeFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle's class loader is set to this class's loader before any value is read.
        bundle.setClassLoader(OrderTypeFragmentArgs.class.getClassLoader());
        boolean fromCart;
        if (bundle.containsKey("fromCart")) {
            fromCart = bundle.getBoolean("fromCart");
        } else {
            fromCart = false;
        }

        boolean checkout;
        if (bundle.containsKey("checkout")) {
            checkout = bundle.getBoolean("checkout");
        } else {
            checkout = false;
        }

        String storeId;
        if (bundle.containsKey("storeId")) {
            // A present key whose value is null or not a String still yields null here, because
            // Bundle.getString returns null on a type mismatch.
            storeId = bundle.getString("storeId");
        } else {
            storeId = null;
        }

        return new OrderTypeFragmentArgs(fromCart, checkout, storeId);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrderTypeFragmentArgs)) {
            return false;
        } else {
            OrderTypeFragmentArgs args = (OrderTypeFragmentArgs) other;
            if (this.fromCart != args.fromCart) {
                return false;
            } else if (this.checkout != args.checkout) {
                return false;
            } else {
                // storeId is compared null-safely, so two args that both have a null storeId are
                // equal.
                return Intrinsics.areEqual(this.storeId, args.storeId);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: fromCart true, checkout false and storeId null give (1*31 + 0)*31 + 0 = 961;
        // equal args always produce the same value.
        int fromCartHash = this.fromCart ? 1 : 0;
        int result = fromCartHash * 31;
        int checkoutHash = this.checkout ? 1 : 0;
        result = (result + checkoutHash) * 31;
        String storeId = this.storeId;
        return result + (storeId == null ? 0 : storeId.hashCode());
    }

    @Override
    @NotNull
    public final String toString() {
        return com.google.android.material.datepicker.ScreenHelpers.e(MessageBuilder.startWith("OrderTypeFragmentArgs(fromCart=").append(this.fromCart)
                .append(", checkout=").append(this.checkout).append(", storeId="), this.storeId, ')');
    }
}
