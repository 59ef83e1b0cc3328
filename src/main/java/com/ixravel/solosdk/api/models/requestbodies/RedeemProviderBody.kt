package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** Redeems an amount of the customer's loyalty provider points with the code the provider sent. */
data class RedeemProviderBody(
    @SerializedName("customer-id") var customerId: Int,
    @SerializedName("otp") var otp: String?,
    @SerializedName("amount") var amount: String?,
    @SerializedName("extra-data") var extraData: JsonObject?,
)
