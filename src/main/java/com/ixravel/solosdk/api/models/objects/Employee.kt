/*
 * Reads an employee's id and list of role names from a JSONObject resource.
 */
package com.ixravel.solosdk.api.models.objects

import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** A store employee working on an order; the one with the "driver" role delivers it. */
data class Employee(
    var id: String = "",
    var roles: List<String> = emptyList(),
) {
    companion object {
        /** Reads {"id", "attributes": {"roles": [...]}}. */
        @JvmStatic
        fun parse(json: JSONObject): Employee {
            val roles = json.optJSONObject("attributes")?.optJSONArray("roles")
            // Without a roles array the size is 0 and the lambda never runs, so roles!! is reached
            // only when the array exists.
            return Employee(json.toString("id"), List(roles?.length() ?: 0) { roles!!.optString(it) })
        }
    }
}
