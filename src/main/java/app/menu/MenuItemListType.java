package app.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

/**
 * Gson type token for a list of menu items.
 *
 * @see com.google.gson.Gson
 */
class MenuItemListType extends TypeToken<LinkedList<MenuItem>> {
    /**
     * Keeps the LinkedList element type for Gson through this subclass.
     */
    public MenuItemListType() {
    }
}
