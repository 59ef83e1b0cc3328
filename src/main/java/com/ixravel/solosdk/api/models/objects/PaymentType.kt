/*
 * Matches payment names sent by the backend to entries.
 */
package com.ixravel.solosdk.api.models.objects

/** A way to pay; value is the name the backend lists in the allowed payments ("cash,card"). */
enum class PaymentType(val value: String) {
    NONE(""),
    CASH("cash"),
    CARD("card"),
    CARD_ON_DELIVERY("card-on-delivery"),
    CARD_ON_PICKUP("card-on-pickup"),
    APPLE_PAY("apple-pay");

    /**
     * Compares against each entry's value, not its enum name: "Card-On-Delivery" gives
     * CARD_ON_DELIVERY and "paypal" gives NONE.
     */
    companion object {
        /** The type named by value, ignoring case; NONE for an unknown name. */
        fun get(value: String): PaymentType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}
