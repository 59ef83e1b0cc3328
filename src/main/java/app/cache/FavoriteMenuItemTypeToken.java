/*
 * Gives Gson the MenuItem type for the cached favourite item.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class FavoriteMenuItemTypeToken extends TypeToken<MenuItem> {
}
