/*
 * Gson type token for ArrayList<MenuItem>, so fromJson can return a typed list of menu items.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class ArrayListMenuItemToken extends TypeToken<ArrayList<MenuItem>> {
}
