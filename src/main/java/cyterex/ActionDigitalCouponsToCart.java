/*
 * Navigation action for the destination R.id.action_digital_coupons_to_cart, carrying one boolean,
 * isBranchPreselected, that getArguments puts in a Bundle under the key of the same name. Since
 * actionId is fixed per class, two instances are equal exactly when their flags match.
 */
package cyterex;

import android.os.Bundle;

import com.foodbasics.hamburgini.R;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionDigitalCouponsToCart implements NavDirections {
   public final boolean isBranchPreselected;
   public final int actionId;

   /**
    * Without an argument the flag is false.
    */
   public ActionDigitalCouponsToCart() {
      this(false);
   }

   @Override
   @NotNull
   public final String toString() {
      return "ActionDigitalCouponsToCart(isBranchPreselected=" + this.isBranchPreselected + ')';
   }

   public ActionDigitalCouponsToCart(boolean isBranchPreselected) {
      this.isBranchPreselected = isBranchPreselected;
      this.actionId = R.id.action_digital_coupons_to_cart;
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
      if (!(other instanceof ActionDigitalCouponsToCart)) {
         return false;
      }
      ActionDigitalCouponsToCart action = (ActionDigitalCouponsToCart)other;
      return this.isBranchPreselected == action.isBranchPreselected ? true : false;
   }

   @Override
   public final int hashCode() {
      // The hash is 1 for true and 0 for false, which stays consistent with equals comparing only
      // the flag.
      int hash = this.isBranchPreselected ? 1 : 0;
      return hash != 0 ? 1 : hash;
   }
}
