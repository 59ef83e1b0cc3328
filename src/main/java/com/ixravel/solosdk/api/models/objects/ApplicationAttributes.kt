/*
 * Holds an application's configuration record, filled either by Gson through the serialized names
 * or by parse from an org.json JSONObject using the same keys. Order types and payment types
 * arrive as raw strings, and the getters turn them into enum sets on demand, storing each result
 * in a private field beside the data. parse changes this instance in place and returns it, so the
 * getters see the values it wrote once it has run.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import org.json.JSONObject

data class ApplicationAttributes(
    @SerializedName("created-at") var createdAt: String = "",
    @SerializedName("updated-at") var updatedAt: String = "",
    @SerializedName("label") var label: String = "",
    @SerializedName("logo-uri") var logo: String = "",
    @SerializedName("theme") var theme: Theme = Theme(),
    @SerializedName("auth") var auth: String = "",
    @SerializedName("key") var key: String = "",
    @SerializedName("default-menu-id") var defaultMenuId: Int = 0,
    @SerializedName("slider-id") var sliderId: Int = 0,
    @SerializedName("google-arn") var googleArn: String = "",
    @SerializedName("apple-arn") var appleArn: String = "",
    @SerializedName("web-arn") var webArn: String = "",
    @SerializedName("broadcast-topic-arn") var broadcastTopicArn: String = "",
    @SerializedName("allowed-payments-pickup") var allowedPaymentsPickup: String = "",
    @SerializedName("allowed-payments-deliver") var allowedPaymentsDeliver: String = "",
    @SerializedName("payment-gateway") var paymentGateway: String = "",
    @SerializedName("force-location") var forceLocation: Int = 0,
    @SerializedName("allowed-order-types") var allowedOrderTypes: String? = "",
    @SerializedName("force-update") var forceUpdate: ForceUpdate? = null,
    @SerializedName("home_screen_design") var homeScreenDesign: String = "default",
    @SerializedName("menu-ref") var menuRef: String = "",
    @SerializedName("content-uri") var contentUri: String = "",
    @SerializedName("default-content-url") var defaultContentUri: String = "",
    @SerializedName("menu-only") var menuOnly: Boolean = false,
    @SerializedName("settings") var settings: CategorySettings = CategorySettings(),
) {

    // Declared in the class body rather than the constructor, so it is left out of the data class
    // equals, hashCode, copy and toString.
    private var orderTypeSet: Set<OrderType> = emptySet()

    fun getOrderTypes(): Set<OrderType> {
        // A null or empty string returns the stored set as it is, with no delivery fallback, so a
        // first call on such a value gives an empty set.
        if (allowedOrderTypes.isNullOrEmpty()) return orderTypeSet

        // Matching is by substring, so "deliver" also matches any longer token containing it; for
        // "deliver,eat-in" the result is DELIVERY and DINE_IN.
        if (allowedOrderTypes!!.contains("deliver"))
            orderTypeSet += OrderType.DELIVERY

        if (allowedOrderTypes!!.contains("elvetro"))
            orderTypeSet += OrderType.ELVETRO

        // Either "pickup" or "to-go" maps to PICKUP, and a set adds it once even if both appear.
        if (allowedOrderTypes!!.contains("pickup") || allowedOrderTypes!!.contains("to-go"))
            orderTypeSet += OrderType.PICKUP

        if (allowedOrderTypes!!.contains("eat-in"))
            orderTypeSet += OrderType.DINE_IN

        // A non-empty string with no known token, such as "table", yields only DELIVERY.
        if (orderTypeSet.isEmpty()) {
            orderTypeSet = setOf(OrderType.DELIVERY)
        }
        return orderTypeSet
    }

    // Like orderTypeSet, this lives outside the constructor and so outside equals and copy.
    private var deliverPaymentTypeSet: Set<PaymentType> = emptySet()

    fun getDeliverPaymentTypes(): Set<PaymentType> {
        // Each comma-separated entry goes to PaymentType.get exactly as written, without trimming,
        // so a space after a comma reaches it unchanged.
        allowedPaymentsDeliver.split(",").forEach { paymentType ->
            deliverPaymentTypeSet += PaymentType.get(paymentType)
        }
        // Apple Pay is never offered; it is removed before the cash fallback, so a list holding
        // only Apple Pay falls back to cash.
        deliverPaymentTypeSet -= PaymentType.APPLE_PAY
        if (deliverPaymentTypeSet.isEmpty()) deliverPaymentTypeSet = setOf(PaymentType.CASH)
        return deliverPaymentTypeSet
    }

    private var pickupPaymentTypeSet: Set<PaymentType> = emptySet()

    fun getPickupPaymentTypes(): Set<PaymentType> {
        // Same steps as the delivery getter, reading the pickup string and its own stored set.
        allowedPaymentsPickup.split(",").forEach { paymentType ->
            pickupPaymentTypeSet += PaymentType.get(paymentType)
        }
        // Apple Pay is never offered
        pickupPaymentTypeSet -= PaymentType.APPLE_PAY
        if (pickupPaymentTypeSet.isEmpty()) pickupPaymentTypeSet = setOf(PaymentType.CASH)
        return pickupPaymentTypeSet
    }

    // A null obj leaves every field unchanged; otherwise every field is overwritten, and nested
    // objects are rebuilt from fresh Theme, ForceUpdate and CategorySettings instances. Returning
    // this lets it chain after construction, as in ApplicationAttributes().parse(json).
    fun parse(obj: JSONObject?): ApplicationAttributes {
        if (obj != null) {
            this.createdAt = obj.toString("created-at")
            this.updatedAt = obj.toString("updated-at")
            this.label = obj.toString("label")
            this.logo = obj.toString("logo-uri")
            this.theme = Theme().parse(obj.optJSONObject("theme"))
            this.auth = obj.toString("auth")
            this.key = obj.toString("key")
            this.defaultMenuId = obj.toInt("default-menu-id")
            this.sliderId = obj.toInt("slider-id")
            this.googleArn = obj.toString("google-arn")
            this.appleArn = obj.toString("apple-arn")
            this.webArn = obj.toString("web-arn")
            this.broadcastTopicArn = obj.toString("broadcast-topic-arn")
            this.allowedPaymentsPickup = obj.toString("allowed-payments-pickup")
            this.allowedPaymentsDeliver = obj.toString("allowed-payments-deliver")
            this.paymentGateway = obj.toString("payment-gateway")
            this.forceLocation = obj.toInt("force-location")
            // The order-type getter reads this string when called, and the sets it and the payment
            // getters have already stored are not cleared here.
            this.allowedOrderTypes = obj.toString("allowed-order-types")
            this.forceUpdate = ForceUpdate().parse(obj.optJSONObject("force-update"))
            this.homeScreenDesign = obj.toString("home_screen_design")
            this.menuRef = obj.toString("menu-ref")
            this.contentUri = obj.toString("content-uri")
            this.defaultContentUri = obj.toString("default-content-url")
            this.menuOnly = obj.toBoolean("menu-only")
            this.settings = CategorySettings().parse(obj.optJSONObject("settings"))
        }
        return this
    }
}
