/*
 * Static helpers: one writes a JSON object's text to the debug log under the "Api" tag, and the
 * other two store and read strings by key in the private "ViewHelper" preferences file.
 */
package y9;

import android.content.Context;

import logging.Logger;

import org.json.JSONObject;

/**
 * Logs the JSON bodies the backend returns, when logging is on; keeps texts a screen saves under a
 * key (the menu keeps items' JSON under their ids).
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void logJson(JSONObject json) {
        Logger.debug("Api", json.toString());
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("ViewHelper", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when nothing was stored under the key.
        return context.getSharedPreferences("ViewHelper", Context.MODE_PRIVATE).getString(key, null);
    }
}
