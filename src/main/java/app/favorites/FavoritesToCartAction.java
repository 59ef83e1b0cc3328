/*
 * Navigation directions from favorites to the cart, carrying one boolean argument,
 * isBranchPreselected. The action id is the same for every instance, so equality and hash depend
 * only on that flag. The no-argument form passes false.
 */
package app.favorites;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FavoritesToCartAction implements NavDirections {

    public final int actionId = R.id.action_favorites_to_cart;

    public final boolean branchPreselected;

    public FavoritesToCartAction(boolean isBranchPreselected) {
        this.branchPreselected = isBranchPreselected;
    }

    public FavoritesToCartAction() {
        this.branchPreselected = false;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NotNull
    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();

        // This key is the name under which the flag reaches the destination, so renaming it
        // changes the argument received.
        result.putBoolean("isBranchPreselected", this.branchPreselected);

        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoritesToCartAction)) {
            return false;
        }
        FavoritesToCartAction that = (FavoritesToCartAction) other;
        return this.branchPreselected == that.branchPreselected;
    }

    @Override
    public int hashCode() {
        // Returns 1 or 0 from the flag alone, consistent with equals.
        return this.branchPreselected ? 1 : 0;
    }

    @NotNull
    @Override
    public String toString() {
        // Reports the action under the name ActionFavoritesToCart together with its flag.
        return "ActionFavoritesToCart(isBranchPreselected="
                + this.branchPreselected + ')';
    }

}
