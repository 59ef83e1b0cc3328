/*
 * Captures ArrayList<MenuItem> as a Gson type, despite erasure, for parsing the menu's data array.
 */
package upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

class MenuItemListTypeToken extends TypeToken<ArrayList<MenuItem>> {
    public MenuItemListTypeToken() {}
}
