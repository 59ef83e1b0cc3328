package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Asks the loyalty provider to authorize the customer for the payment reference. */
data class AuthorizeProviderBody(
    @SerializedName("customer-id") var customerId: Int,
    @SerializedName("reference") var reference: String?,
)
