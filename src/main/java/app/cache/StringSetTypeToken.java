/*
 * The generic string set type that getFavorites parses the favourites JSON into.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetTypeToken extends TypeToken<Set<String>> {
}
