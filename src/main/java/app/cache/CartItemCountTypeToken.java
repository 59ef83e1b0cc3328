/*
 * Gives Gson the generic MenuItem list type that getCartItemCount parses.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class CartItemCountTypeToken extends TypeToken<ArrayList<MenuItem>> {
}
