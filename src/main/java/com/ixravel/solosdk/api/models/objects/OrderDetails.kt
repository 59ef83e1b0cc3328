/*
 * Builds an OrderDetails from an order resource with org.json, reading each attribute through the
 * JSONObjectExt helpers; Gson can also fill the class through its SerializedName keys. Reading the
 * current status is handed to OrderStatus.parse.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toDouble
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

/** One order as the tracking screens show it, with its current status and driver. */
data class OrderDetails(
    @SerializedName("id") var id: String = "",
    @SerializedName("code") var code: String = "",
    @SerializedName("display-id") var displayId: String? = null,
    @SerializedName("delivery-option") var deliveryOption: String = "",
    @SerializedName("customer-lat") var customerLat: Double = 0.0,
    @SerializedName("customer-lng") var customerLng: Double = 0.0,
    @SerializedName("location-id") var locationId: Int = 0,
    @SerializedName("driver-id") var driverId: String? = null,
    @SerializedName("driver-name") var driverName: String? = null,
    @SerializedName("driver-mobile") var driverMobile: String? = null,
    @SerializedName("is-can-cancel") var isCanCancel: Boolean = false,
    @SerializedName("is-reorderable") var isReorderable: Boolean = false,
    @SerializedName("order-status") var orderStatus: OrderStatus = OrderStatus(),
    // What the details screen shows: when it was placed (GMT), the amounts, where it goes and how it's paid.
    @SerializedName("created-at") var createdAt: String = "",
    @SerializedName("subtotal") var subtotal: Double = 0.0,
    @SerializedName("delivery-charge") var deliveryCharge: Double = 0.0,
    @SerializedName("total") var total: Double = 0.0,
    @SerializedName("address") var address: String = "",
    @SerializedName("payment-type") var paymentType: String = "",
) {
    companion object {
        // Parses an order resource {"id", "attributes": {...}}; missing values read as empty.
        @JvmStatic
        fun parse(json: JSONObject): OrderDetails {
            // The id sits outside "attributes", so it is read first; an order without an
            // attributes object returns with its id and every other field at its default.
            val order = OrderDetails(id = json.toString("id"))
            val attr = json.optJSONObject("attributes") ?: return order
            order.code = attr.toString("code")
            // displayId and the driver fields are nullable, but toString returns a String here, so
            // after parsing they are null only when attributes is absent.
            order.displayId = attr.toString("display-id")
            order.deliveryOption = attr.toString("delivery-option")
            order.customerLat = attr.toDouble("customer-lat")
            order.customerLng = attr.toDouble("customer-lng")
            order.locationId = attr.toInt("location-id")
            order.driverId = attr.toString("driver-id")
            order.driverName = attr.toString("driver-name")
            order.driverMobile = attr.toString("driver-mobile")
            order.isCanCancel = attr.toBoolean("is-can-cancel")
            order.isReorderable = attr.toBoolean("is-reorderable")
            // optJSONObject yields null when "order-status" is missing or is not an object, and
            // the status then stays at the OrderStatus defaults.
            order.orderStatus = OrderStatus.parse(attr.optJSONObject("order-status"))
            // createdAt keeps the raw string as sent; no date parsing happens here.
            order.createdAt = attr.toString("created-at")
            order.subtotal = attr.toDouble("subtotal")
            order.deliveryCharge = attr.toDouble("delivery-charge")
            // total is read as sent, not computed from subtotal and deliveryCharge, so nothing
            // here makes the three add up.
            order.total = attr.toDouble("total")
            order.address = attr.toString("address")
            order.paymentType = attr.toString("payment-type")
            return order
        }
    }
}
