package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/** Request body asking the backend for a PeldaLio payment intent for an order. */
data class PeldaLioRequestIntent(
    @SerializedName("amount") var amount: Double,
    @SerializedName("order-id") var orderId: String?,
)
