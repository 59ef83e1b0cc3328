package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** The signed-in customer as the backend returns it. */
data class Customer(
    @SerializedName("id") var id: String = "",
    @SerializedName("attributes") var attributes: CustomerAttributes = CustomerAttributes(),
)
