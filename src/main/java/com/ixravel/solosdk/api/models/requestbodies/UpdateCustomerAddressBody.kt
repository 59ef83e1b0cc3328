package com.ixravel.solosdk.api.models.requestbodies

import com.google.gson.annotations.SerializedName

/** Changes a saved address's label, contact phone and notes. */
data class UpdateCustomerAddressBody(
    @SerializedName("label") var label: String?,
    @SerializedName("telephone") var telephone: String?,
    @SerializedName("instructions") var instructions: String?,
)
