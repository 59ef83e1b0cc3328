/*
 * The generic MenuItem list type that findMatchingCartItem uses to load the cart.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class CartItemsListTypeToken extends TypeToken<ArrayList<MenuItem>> {
}
