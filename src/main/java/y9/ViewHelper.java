package y9;

import logging.Logger;

import org.json.JSONObject;

/**
 * Logs the JSON bodies the backend returns, when logging is on.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void logJson(JSONObject json) {
        Logger.debug("Api", json.toString());
    }
}
