/*
 * Extracts the current order status from the order in a realtime status message.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/** The order carried by a realtime status message; only its current status is read. */
data class OrderData(
    @SerializedName("order-status") var orderStatus: OrderStatus = OrderStatus(),
) {
    companion object {
        // Takes the message's "order" object, either an order resource or its bare attributes.
        @JvmStatic
        fun parse(json: JSONObject): OrderData {
            // An order resource nests its fields under "attributes"; a bare attributes object has
            // no such key and is read as it is.
            val attr = json.optJSONObject("attributes") ?: json
            return OrderData(OrderStatus.parse(attr.optJSONObject("order-status")))
        }
    }
}
