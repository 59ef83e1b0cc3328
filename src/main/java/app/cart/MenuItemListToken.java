/*
 * Gson type token for List<MenuItem>, letting fromJson return typed menu item lists.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.List;

class MenuItemListToken extends TypeToken<List<MenuItem>> {
}
