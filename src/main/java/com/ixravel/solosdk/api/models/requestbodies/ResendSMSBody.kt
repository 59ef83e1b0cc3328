package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Asks for the verification code to be sent again to the customer's mobile. */
data class ResendSMSBody(
    @SerializedName("customer-id") var customerId: String?,
    @SerializedName("mobile") var mobile: String?,
)
