/*
 * Holds one day's open and closed times as strings, filled either by Gson or by parse from an
 * org.json object.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** One day's opening and closing time; lists of these are indexed Sunday first. */
data class OpeningHours(
    @SerializedName("open") var open: String = "",
    @SerializedName("closed") var closed: String = "",
) {
    /** Fills this instance from obj and returns it. */
    fun parse(obj: JSONObject): OpeningHours {
        open = obj.toString("open")
        closed = obj.toString("closed")
        // Returning this allows OpeningHours().parse(obj) to be written as one expression.
        return this
    }
}
