/*
 * Keeps the signed-in customer's session in one private SharedPreferences file. The customer and
 * loyalty records are stored as Gson JSON, and the device id, push token, backend token, unique
 * id, customer id and password are stored as plain strings. Getters read the preferences on every
 * call, so nothing is held in memory and a setter's write is seen by the next get. Many methods
 * are second names that forward to the same key, so the customer, token, unique id and device id
 * each have several entry points sharing one stored value. Signed-in state depends only on whether
 * the customer JSON exists.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.p;
import app.AppHelper;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import java.lang.reflect.Type;

public final class AuthState {
   public static AuthState instance;
   public static AuthState INSTANCE;
   public SharedPreferences preferences;

   /**
    * Provide an open SharedPreferences instance.
    *
    * @param context pass your application context here
    */
   public AuthState(Context context) {
      // Every AuthState built with any Context reads and writes the same named private file, so
      // separate instances share state.
      preferences = context.getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE);
   }

   public final Customer getCustomer() {
      // Returns null, not an empty customer, when nothing was stored or when setCustomer(null) or
      // clear() removed the key; otherwise Gson parses the JSON with the Customer type token.
      String customerJson = preferences.getString("customer", null);
      if (customerJson != null) {
         Gson gson = AppHelper.createGson();
         Type menuType = new CustomerTypeToken().getType();
         return gson.fromJson(customerJson, menuType);
      }
      return null;
   }

   public final Loyalty getLoyalty() {
      String customerJson = preferences.getString("customer_loyalty", null);
      if (customerJson != null) {
         Gson gson = AppHelper.createGson();
         Type loyaltyType = new LoyaltyTypeToken().getType();
         return gson.fromJson(customerJson, loyaltyType);
      }
      return null;
   }

   /** The loyalty program the checkout last priced with (null before). */
   public final com.ixravel.solosdk.api.models.objects.LoyaltyProgram getLoyaltyProgram() {
      String json = preferences.getString("LoyaltyProgram", null);
      return json == null ? null : app.AppHelper.createGson().fromJson(json, com.ixravel.solosdk.api.models.objects.LoyaltyProgram.class);
   }

   public final void setLoyaltyProgram(com.ixravel.solosdk.api.models.objects.LoyaltyProgram program) {
      // A null program is stored as the JSON text null rather than removed, and getLoyaltyProgram
      // parses that back to null.
      preferences.edit().putString("LoyaltyProgram", app.AppHelper.createGson().toJson(program)).apply();
   }

   public final String getDeviceId() {
      // A missing string value comes back as an empty string rather than null, so callers test for
      // emptiness.
      return preferences.getString("device_id", "");
   }


   public final String getFirebaseToken() {
      return preferences.getString("firebase", "");
   }

   public final String getAuthKey() {
      return getFirebaseToken();
   }

   public final void setCustomerId(String id) {
      p.j(preferences, "customer_id", id);
   }

   public final String getToken() {
      return preferences.getString("token", "");
   }


   public final String getUniqueId() {
      return preferences.getString("unique_id", "");
   }

   public final boolean isLoggedIn() {
      // Signed in means only that a customer record parses from storage; the token and customer id
      // are not consulted.
      if (this.getCustomer() != null) {
         return true;
      }
      return false;
   }

   public final void setCustomer(Customer customer) {
      SharedPreferences.Editor editor = preferences.edit();
      if (customer != null) {
         String customerJson = new Gson().toJson(customer);
         editor.putString("customer", customerJson);
      } else {
         // Clearing the customer also drops the saved password but leaves the token, customer id
         // and loyalty in place; clear() removes all of them.
         editor.remove("customer");
         editor.remove("password");
      }
      // apply() updates the in-memory preferences at once and writes the file in the background,
      // so a following get already sees the change.
      editor.apply();

   }

   public final void setLoyalty(Loyalty loyalty) {
      SharedPreferences.Editor editor = preferences.edit();
      if (loyalty != null) {
         String customerJson = new Gson().toJson(loyalty);
         editor.putString("customer_loyalty", customerJson);
      } else {
         editor.remove("customer_loyalty");
      }
      editor.apply();

   }



   public final void setDeviceId(String id) {
      p.j(preferences, "device_id", id);
   }

   public final void setPassword(String password) {
      p.j(preferences, "password", password);
   }

   public final void setUniqueId(String id) {
      p.j(preferences, "unique_id", id);
   }

   // Other names the first commit uses for the values above.
   public final String getPushToken() { return getFirebaseToken(); }
   public final String getAccessToken() { return getFirebaseToken(); }
   public final Customer getUser() { return getCustomer(); }
   public final String getDeviceUuid() { return getUniqueId(); }
   public final void setDeviceUuid(String id) { setUniqueId(id); }
   public final String getSessionId() { return getUniqueId(); }
   public final void setSessionId(String id) { setUniqueId(id); }

   // The account screens: the signed-in state under the names they use, and the sign-out.
   public final void setValue(Customer customer) { setCustomer(customer); }
   public final String getUserId() { return preferences.getString("customer_id", ""); }
   public final void setUserId(String id) { setCustomerId(id); }

   /** Forgets the signed-in customer: their record, token, password and loyalty. */
   public final void clear() {
      // Leaves device_id, unique_id, the push token and the loyalty program in place, so the
      // device identity outlives sign-out.
      preferences.edit().remove("customer").remove("customer_loyalty").remove("token").remove("password")
              .remove("customer_id").apply();
   }
   // The sign-in: the backend's token for the customer, and the password it used (empty for a social sign-in).
   public final void setToken(String token) { p.j(preferences, "token", token); }
   public final void setSecret(String password) { setPassword(password); }
   public final String getSocialToken() { return getToken(); }
   public final String getDeviceToken() { return getDeviceId(); }
   public final void setDeviceToken(String id) { setDeviceId(id); }
   public final Customer currentCustomer() { return getCustomer(); }
}
