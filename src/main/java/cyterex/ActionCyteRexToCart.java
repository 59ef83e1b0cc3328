/*
 * Navigation action that carries one boolean, isBranchPreselected, to the destination
 * R.id.action_digital_coupon_to_cart, and hands it over through getArguments under the key of the
 * same name. The action id never varies, so equals and hashCode depend only on the flag.
 */
package cyterex;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionCyteRexToCart implements NavDirections {
   public final boolean isBranchPreselected;
   public final int actionId;

   /**
    * The no-argument form defaults the flag to false.
    */
   public ActionCyteRexToCart() {
      this(false);
   }

   @Override
   @NotNull
   public final String toString() {
      return "ActionCyteRexToCart(isBranchPreselected=" + this.isBranchPreselected + ')';
   }

   public ActionCyteRexToCart(boolean isBranchPreselected) {
      this.isBranchPreselected = isBranchPreselected;
      this.actionId = R.id.action_digital_coupon_to_cart;
   }

   @Override
   @NotNull
   public final Bundle getArguments() {
      Bundle result = new Bundle();
      result.putBoolean("isBranchPreselected", this.isBranchPreselected);
      return result;
   }

   @Override
   public final int getActionId() {
      return this.actionId;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ActionCyteRexToCart)) {
         return false;
      }
      ActionCyteRexToCart action = (ActionCyteRexToCart)other;
      return this.isBranchPreselected == action.isBranchPreselected ? true : false;
   }

   @Override
   public final int hashCode() {
      // true hashes to 1 and false to 0, so equal actions always get equal hashes.
      int hash = this.isBranchPreselected ? 1 : 0;
      return hash != 0 ? 1 : hash;
   }
}
