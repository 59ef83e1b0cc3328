/*
 * Reads the backend's update demand from a JSONObject, building an AndroidForceUpdate from the
 * "android" object with JSONObjectExt's readers.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** The application's update demand; android is null when the backend names none. */
data class ForceUpdate(
    @SerializedName("android") var android: AndroidForceUpdate? = null,
) {
    /** Fills this instance from obj and returns it; a null obj changes nothing. */
    fun parse(obj: JSONObject?): ForceUpdate {
        if (obj != null) {
            // Set again on every non-null obj, so without an "android" object it becomes null even
            // after an earlier parse; missing keys inside it give "" and false.
            android = obj.optJSONObject("android")?.let {
                AndroidForceUpdate(
                    it.toString("version"), it.toBoolean("need-update"), it.toString("message-english"),
                    it.toString("message-arabic"), it.toString("url"),
                )
            }
        }
        return this
    }
}
