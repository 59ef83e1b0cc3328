/*
 * Reads one step of an order's status with org.json, both for the status embedded in an order and
 * for standalone status resources.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** One step of an order's status timeline; sequence is an OrderStatusType value. */
data class OrderStatus(
    @SerializedName("sequence") var sequence: Int = 0,
    @SerializedName("description") var description: String = "",
    @SerializedName("time") var time: String? = null,
    @SerializedName("is-done") var isDone: Boolean = false,
) {
    companion object {
        // Reads a status resource ({"attributes": {...}}) or a bare status object such as the
        // "order-status" of an order. A null obj gives an empty status (sequence 0).
        @JvmStatic
        fun parse(obj: JSONObject?): OrderStatus {
            val status = OrderStatus()
            // Picks obj's "attributes" when present and otherwise obj itself, so {"attributes":
            // {"sequence": 3}} and {"sequence": 3} both give sequence 3.
            val attr = obj?.optJSONObject("attributes") ?: obj ?: return status
            status.sequence = attr.toInt("sequence")
            status.description = attr.toString("description")
            // time is nullable, but toString returns a String, so time stays null only when parse
            // returns early.
            status.time = attr.toString("time")
            status.isDone = attr.toBoolean("is-done")
            return status
        }
    }
}
