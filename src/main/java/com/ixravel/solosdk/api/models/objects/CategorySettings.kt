/*
 * Reads the menu's category display style from a JSONObject into a mutable instance.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** How the menu shows its categories, e.g. "image_text". */
data class CategorySettings(
    @JvmField @SerializedName("category-display") var categoryDisplay: String = "",
) {
    /** Fills this instance from obj and returns it; a null obj changes nothing. */
    fun parse(obj: JSONObject?): CategorySettings {
        // toString gives "" for a missing or null key, so parsing an object without it clears any
        // earlier value.
        if (obj != null) categoryDisplay = obj.toString("category-display")
        return this
    }
}
