/*
 * The generic MenuItem list type that getCartMenuItems uses to parse the cart.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class CartMenuItemsTypeToken extends TypeToken<ArrayList<MenuItem>> {
}
