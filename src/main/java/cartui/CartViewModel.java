/*
 * Carries the single navigation argument of the cart screen as a value read once from the
 * arguments bundle.
 */
package cartui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The arguments of the cart screen: whether its order type is fixed ("orderTypeLocked", false when
 * absent), as when the cart is opened for an order type chosen elsewhere.
 */
public final class CartViewModel implements NavArgs {
    public final boolean orderTypeLocked;

    public CartViewModel(boolean orderTypeLocked) {
        this.orderTypeLocked = orderTypeLocked;
    }

    /**
     * Sets the bundle's class loader before reading, and a missing key yields false, so an empty
     * bundle gives an unlocked cart.
     */
    public static CartViewModel fromBundle(Bundle bundle) {
        bundle.setClassLoader(CartViewModel.class.getClassLoader());
        return new CartViewModel(bundle.getBoolean("orderTypeLocked", false));
    }
}
