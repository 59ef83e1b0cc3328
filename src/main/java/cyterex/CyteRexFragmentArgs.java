/*
 * Holds the CyteRex fragment's single required string argument, which a navigation Bundle carries
 * under the key "digital_coupon". fromBundle is the checked entry point: it throws
 * IllegalArgumentException when the key is absent or its value is null. equals and hashCode both
 * use only that string.
 */
package cyterex;

import android.os.Bundle;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CyteRexFragmentArgs implements androidx.navigation.NavArgs {
   @NotNull
   public final String cyteRex;

   @Override
   @NotNull
   public final String toString() {
      return "CyteRexFragmentArgs(cyteRex=" + this.cyteRex + ')';
   }

   public CyteRexFragmentArgs(@NotNull String cyteRex) {
      this.cyteRex = cyteRex;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CyteRexFragmentArgs)) {
         return false;
      }
      CyteRexFragmentArgs args = (CyteRexFragmentArgs)other;
      return Objects.equals(this.cyteRex, args.cyteRex) ? true : false;
   }

   @Override
   public final int hashCode() {
      // cyteRex is never null when built through fromBundle, which rejects null.
      return this.cyteRex.hashCode();
   }

   @NotNull
   public static final CyteRexFragmentArgs fromBundle(@NotNull Bundle bundle) {
      // The class loader is set before any value is read, so the bundle unparcels its contents
      // with this app's classes.
      bundle.setClassLoader(CyteRexFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("digital_coupon")) {
         throw new IllegalArgumentException("Required argument \"digital_coupon\" is missing and does not have an android:defaultValue");
      }

      String cyteRex = bundle.getString("digital_coupon");
      if (cyteRex == null) {
         throw new IllegalArgumentException("Argument \"digital_coupon\" is marked as non-null but was passed a null value.");
      }

      return new CyteRexFragmentArgs(cyteRex);
   }
}
