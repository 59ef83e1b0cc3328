/*
 * Captures a freeze reason and stack text, plus the creation time in milliseconds, and writes them
 * as one JSON file.
 */
package instrument

import com.facebook.FacebookSdk
import org.json.JSONObject
import java.io.File

/** A not-responding report: the system's short message and the main thread's stack (a JSON array). */
class ErrorReport(private val reason: String?, private val callstack: String) {
    private val timestamp: Long = System.currentTimeMillis()

    /** Writes the report to instrument/anr_log_<time>.json in the app's cache folder. */
    fun save(): File {
        val dir = File(FacebookSdk.getApplicationContext().cacheDir, "instrument").apply { mkdirs() }
        // A null reason is stored as JSON null, so the key is always present. The JSON timestamp
        // is in seconds while the file name keeps milliseconds; for example, 5000 ms gives 5 in
        // the JSON and anr_log_5000.json as the name.
        val json = JSONObject().put("reason", reason ?: JSONObject.NULL).put("callstack", callstack)
            .put("timestamp", timestamp / 1000)
        return File(dir, "anr_log_$timestamp.json").apply { writeText(json.toString()) }
    }
}
