/*
 * An immutable NavDirections value for the R.id.action_menu_to_digital_coupon action that carries
 * one non-null string, cyteRex. getArguments places that string under the key "digital_coupon".
 * equals, hashCode and toString use only cyteRex, since every instance shares the same action id.
 */
package app.menu.home;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionMenuToCyteRex implements NavDirections {

    @NotNull
    public final String cyteRex;
    public final int actionId;

    /**
     * cyteRex is declared non-null; hashCode dereferences it directly, so a null here would
     * throw there.
     */
    public ActionMenuToCyteRex(@NotNull String cyteRex) {
        this.cyteRex = cyteRex;
        this.actionId = R.id.action_menu_to_digital_coupon;
    }

    // Navigation arguments of this action.
    @NotNull
    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The argument key is "digital_coupon", not the field name; a destination reading any
        // other key gets nothing.
        result.putString("digital_coupon", this.cyteRex);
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
        StringBuilder sb = new StringBuilder("ActionMenuToCyteRex(cyteRex=")
                .append(this.cyteRex)
                .append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // This matches equals, which compares the same string by value.
        return this.cyteRex.hashCode();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ActionMenuToCyteRex)) {
            return false;
        } else {
            ActionMenuToCyteRex other = (ActionMenuToCyteRex) o;
            // Intrinsics.areEqual uses equals and treats two nulls as equal, so two instances
            // holding equal strings are equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.cyteRex, other.cyteRex);
        }
    }
}
