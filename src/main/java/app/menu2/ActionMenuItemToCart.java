/*
 * Navigation direction for the menu-item-to-cart action, carrying one boolean flag. getActionId
 * returns the same action id for every instance, and getArguments packs the flag into a fresh
 * Bundle under "isBranchPreselected", so the destination must read it with that exact key.
 * Equality and hashing depend on the flag alone.
 */
package app.menu2;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionMenuItemToCart implements NavDirections {
    public final boolean isBranchPreselected;
    public final int actionId;

    /**
     * The no-argument form builds the same direction as passing false.
     */
    public ActionMenuItemToCart() {
        this.isBranchPreselected = false;
        this.actionId = R.id.action_menu_item_to_cart;
    }

    public ActionMenuItemToCart(boolean isBranchPreselected) {
        this.isBranchPreselected = isBranchPreselected;
        this.actionId = R.id.action_menu_item_to_cart;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("isBranchPreselected", this.isBranchPreselected);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } 

        if (!(o instanceof ActionMenuItemToCart)) {
            return false;
        } 
        ActionMenuItemToCart other = (ActionMenuItemToCart) o;
        return this.isBranchPreselected == other.isBranchPreselected;
    }

    @Override
    public int hashCode() {
        // The hash is 1 when the flag is set and 0 otherwise, which keeps it consistent with
        // equals comparing only the flag.
        int result = this.isBranchPreselected ? 1 : 0;
        if (result != 0) {
            result = 1;
        } 

        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionMenuItemToCart(isBranchPreselected=" + this.isBranchPreselected + ')';
    }
}
