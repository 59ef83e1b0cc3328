/*
 * Describes one navigation step to the cart: the action id and a boolean argument named
 * isBranchPreselected. getArguments builds the bundle the navigation component reads. equals,
 * hashCode and toString depend only on the flag, so two actions built with the same flag are
 * interchangeable.
 */
package home;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigation directions object for the popular-now-to-cart action; two instances are equal exactly when
 * their isBranchPreselected flags match, so the action id never affects equality.
 */
public final class PopularNowToCartAction implements NavDirections {

    public final boolean isBranchPreselected;
    public final int actionId;

    /**
     * Both constructors set the same action id, so only the flag can tell instances apart.
     */
    public PopularNowToCartAction() {
        this.isBranchPreselected = false;
        this.actionId = R.id.action_popular_now_to_cart;
    }

    /**
     * Passing false gives the same result as the no-argument constructor, so the cart always
     * receives an explicit flag value.
     */
    public PopularNowToCartAction(boolean isBranchPreselected) {
        this.isBranchPreselected = isBranchPreselected;
        this.actionId = R.id.action_popular_now_to_cart;
    }

    // Navigation arguments of this action.
    @NotNull
    @Override
    public final Bundle getArguments() {
        // A new Bundle is created on every call, so a caller changing the returned bundle never
        // alters this action.
        Bundle result = new Bundle();
        result.putBoolean("isBranchPreselected", this.isBranchPreselected);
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
        // Only the flag is printed, for example PopularNowToCartAction(isBranchPreselected=true).
        StringBuilder sb = new StringBuilder("PopularNowToCartAction(isBranchPreselected=")
                .append(this.isBranchPreselected)
                .append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o)
            return true;
        else if (!(o instanceof PopularNowToCartAction))
            return false;
        else {
            PopularNowToCartAction other = (PopularNowToCartAction) o;
            // actionId is never compared here, which keeps equals in step with the hash below.
            if (this.isBranchPreselected != other.isBranchPreselected)
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 when preselected and 0 otherwise, consistent with equals comparing only
        // this flag.
        boolean preselected = this.isBranchPreselected;
        if (preselected)
            preselected = true;

        int result = preselected ? 1 : 0;
        return result;
    }
}
