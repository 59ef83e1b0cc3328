/*
 * Holds the application's primary colour, filled either by Gson from "primary-color" or by parse,
 * which copies that key out of an org.json object and returns the same instance for chaining.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** The application's colours. */
data class Theme(
    @SerializedName("primary-color") var primaryColor: String = "",
) {
    /** Fills this instance from obj and returns it; a null obj changes nothing. */
    fun parse(obj: JSONObject?): Theme {
        if (obj != null) primaryColor = obj.toString("primary-color")
        return this
    }
}
