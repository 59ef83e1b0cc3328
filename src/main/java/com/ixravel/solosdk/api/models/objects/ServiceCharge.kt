package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** A named charge added to the cart total. */
data class ServiceCharge(
    @SerializedName("name") var name: String = "",
    @SerializedName("amount") var amount: Double = 0.0,
)
