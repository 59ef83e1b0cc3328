/*
 * Extension readers that turn one JSONObject key into a Kotlin value; the models' hand-written
 * parse methods use them instead of Gson.
 */
package com.ixravel.solosdk.api.models.ext

import org.json.JSONObject

/** Reads a JSONObject's values, giving the type's empty value for a missing or null key. */
class JSONObjectExt {
    companion object {
        fun JSONObject.toString(key: String): String = if (isNull(key)) "" else optString(key, "")

        fun JSONObject.toInt(key: String): Int = if (isNull(key)) 0 else optInt(key, 0)

        fun JSONObject.toDouble(key: String): Double {
            val value = if (isNull(key)) 0.0 else optDouble(key, 0.0)
            // A value that reads as NaN is also turned into 0.0.
            return if (value.isNaN()) 0.0 else value
        }

        /**
         * Accepts true in any case or a nonzero number, so "TRUE", "1", 2 and 1.5 give true, while
         * "yes", "2", 0 and a missing key give false.
         */
        fun JSONObject.toBoolean(key: String): Boolean = when (val value = opt(key)) {
            is Boolean -> value
            is Number -> value.toInt() != 0
            is String -> value.equals("true", ignoreCase = true) || value == "1"
            else -> false
        }
    }
}
