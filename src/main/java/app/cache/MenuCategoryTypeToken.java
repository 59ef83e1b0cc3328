/*
 * Gives Gson the MenuCategory type for the cached favourite category.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

class MenuCategoryTypeToken extends TypeToken<MenuCategory> {
}
