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
) {
    companion object {
        // Parses an order resource {"id", "attributes": {...}} as OrderDetails.parse does.
        @JvmStatic
        fun parse(json: JSONObject): OrderHistory {
            val order = OrderHistory(id = json.toString("id"))
            val attr = json.optJSONObject("attributes") ?: return order
            order.driverId = attr.toInt("driver-id")
            order.sequence = OrderStatus.parse(attr.optJSONObject("order-status")).sequence
            return order
        }
    }
}
