/*
 * Holds the full nested type getMenuCategories parses, a map of strings to category and string-set
 * pairs, which a plain class literal cannot express.
 */
package app.cache;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashMap;
import java.util.Set;

class MenuCategoriesTypeToken extends TypeToken<HashMap<String, Pair<MenuCategory, Set<String>>>> {
}
