/*
 * Gives Gson the full List<String> type for parsing the color array.
 */
package app.elvetro;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ColorListTypeToken extends TypeToken<List<String>> {
}
