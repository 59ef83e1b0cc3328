/*
 * Keeps the config state in process-wide mutable fields. Callers set cfgJson, appKey and handler
 * first and then call initialize. Each call to initialize replaces config with a fresh parse.
 */
package config

import android.content.Context
import core.ConfigHandler
import java.io.File
import org.json.JSONObject

/**
 * Loads the app's config.json (a stored copy in the files dir, else the bundled one) and hands the
 * parsed settings to its handler.
 */
object ConfigManager {
    const val TAG = "ConfigManager"

    var context: Context? = null
    val appContext: Context?
        get() = context?.applicationContext
    var cfgFile: File? = null
    var cfgJson: String? = null
    var appKey: String? = null
    var appSecret: String? = null
    var handler: ConfigHandler? = null
    var config: JSONObject = JSONObject()
        private set

    fun initialize() {
        // A null cfgJson parses as an empty object. Text that is not a JSON object throws
        // JSONException before config is reassigned, so the previous config stays in place.
        config = JSONObject(cfgJson ?: "{}")
        // An app-key already present in the JSON is kept; appKey only fills the value in when it
        // is missing.
        if (appKey != null && !config.has("app-key")) config.put("app-key", appKey)
        // With no handler set, the parsed config is stored but nothing is notified.
        handler?.onConfigLoaded(config)
    }
}
