/*
 * The default receiver for ConfigManager.initialize. It logs the loaded key names, and subclasses
 * override it to act on the config.
 */
package core;

import logging.Logger;

import org.json.JSONObject;

/**
 * Receives the settings ConfigManager loaded and reports which were found.
 */
public class ConfigHandler {
    public void onConfigLoaded(JSONObject config) {
        // names() returns null for an object with no keys, so an empty config logs "config loaded:
        // null".
        Logger.debug("ConfigManager", "config loaded: " + config.names());
    }
}
