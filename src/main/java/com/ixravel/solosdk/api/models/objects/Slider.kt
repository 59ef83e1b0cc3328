/*
 * Builds a Slider from a JSON:API resource with org.json, or through Gson from its annotated
 * fields.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** A named banner slider of the application, such as "Mid Banner". */
data class Slider(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("label")
    var label: String = "",
) {
    companion object {
        /** Reads {"id", "attributes": {"label"}}. */
        @JvmStatic
        fun parse(json: JSONObject): Slider {
            // An absent attributes object is replaced by an empty JSONObject, so the label is
            // still read from an object and not from null.
            val attr = json.optJSONObject("attributes") ?: JSONObject()
            return Slider(json.toString("id"), attr.toString("label"))
        }
    }
}
