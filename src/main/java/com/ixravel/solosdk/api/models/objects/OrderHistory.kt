/*
 * Builds one row of the order list from an order resource with org.json, taking the status
 * sequence and description from the nested "order-status" object.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** One order in the customer's order list; driverId is 0 while no driver is assigned. */
data class OrderHistory(
    @SerializedName("id") var id: String = "",
    @SerializedName("driver-id") var driverId: Int = 0,
    // The sequence of the order's current status, read from its "order-status" object.
    var sequence: Int = 0,
    // The list row's texts: display id, placing time (GMT), total and current status.
    @SerializedName("display-id") var displayId: String = "",
    @SerializedName("created-at") var createdAt: String = "",
    @SerializedName("total") var total: Double = 0.0,
    var statusDescription: String = "",
    @SerializedName("is-reorderable") var isReorderable: Boolean = false,
) {
    companion object {
        // Parses an order resource {"id", "attributes": {...}} as OrderDetails.parse does.
        @JvmStatic
        fun parse(json: JSONObject): OrderHistory {
            // The id is read first, so an order without attributes still keeps it and the other
            // fields stay at their defaults.
            val order = OrderHistory(id = json.toString("id"))
            val attr = json.optJSONObject("attributes") ?: return order
            // driverId is an Int here, while OrderDetails keeps it as a String.
            order.driverId = attr.toInt("driver-id")
            // sequence and statusDescription both come from the same "order-status" object; when
            // it is absent they take the empty status's values, starting with sequence 0.
            order.sequence = OrderStatus.parse(attr.optJSONObject("order-status")).sequence
            order.statusDescription = OrderStatus.parse(attr.optJSONObject("order-status")).description
            order.displayId = attr.toString("display-id")
            order.createdAt = attr.toString("created-at")
            // org.json's optDouble and optBoolean fall back to 0.0 and false when the key is
            // missing or its value cannot be converted.
            order.total = attr.optDouble("total", 0.0)
            order.isReorderable = attr.optBoolean("is-reorderable")
            return order
        }
    }
}
